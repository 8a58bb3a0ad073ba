/*
 * Keeps a lazily built map from VisitType codes to the colours used to draw a flat: background,
 * stroke and text. getColors builds the map through init on first use and returns the same map
 * afterwards. Calling init again replaces the map with a new one.
 */
package com.lanronia.kvorumcrm.home;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class ColorFlat {
    public Integer colorBgr, colorStroke, colorText;

    private static Map<Integer, ColorFlat> colors = null;

    private ColorFlat(Integer colorBgr, Integer colorStroke, boolean leadText) {
        this.colorBgr = colorBgr;

        // A null stroke falls back to the background colour, so entries such as EMPTY draw their
        // outline in their fill colour.
        this.colorStroke = colorStroke == null ? colorBgr : colorStroke;

        // leadText true gives dark grey rgb(62, 62, 62) text and false gives white; for example,
        // RENOVATION passes true and RENTED passes false.
        this.colorText = leadText ? Color.rgb(62, 62, 62) : Color.rgb(255, 255, 255);
    }

    public static void init() {
        colors = new HashMap<>();

        colors.put(VisitType.NOT_SELECTED, new ColorFlat(Color.rgb(251, 252, 254), Color.rgb(68, 68, 68), true));

        colors.put(VisitType.EMPTY, new ColorFlat(Color.rgb(162, 106, 207), null, false));
        colors.put(VisitType.RENTED, new ColorFlat(Color.rgb(78, 137, 239), null, false));
        colors.put(VisitType.RENOVATION, new ColorFlat(Color.rgb(255, 204, 151), null, true));

        colors.put(VisitType.REFUSED_TO_VOTE, new ColorFlat(Color.rgb(68, 68, 68), null, false));
        colors.put(VisitType.REFUSED_TO_TALK, new ColorFlat(Color.rgb(171, 252, 174), Color.rgb(68, 68, 68), true));

        colors.put(VisitType.FORM_ON_HAND, new ColorFlat(Color.rgb(0, 199, 242), null, true));
        colors.put(VisitType.FORM_SUBMITTED, new ColorFlat(Color.rgb(255, 255, 255), Color.rgb(0, 199, 242), true));

        colors.put(VisitType.VOTED, new ColorFlat(Color.rgb(223, 6, 34), null, false));
        colors.put(VisitType.GO_OVER_THE_BLANK, new ColorFlat(Color.rgb(146, 255, 207), Color.rgb(223, 6, 34), true));

        colors.put(VisitType.COLLECT_1, new ColorFlat(Color.rgb(143, 80, 23), null, false));
        colors.put(VisitType.COLLECT_2, new ColorFlat(Color.rgb(250, 197, 255), null, true));
        colors.put(VisitType.COLLECT_3, new ColorFlat(Color.rgb(255, 255, 255), null, true));
    }

    public static Map<Integer, ColorFlat> getColors() {
        if (colors == null)
            init();

        // A code with no entry here yields null from get, so callers have to handle unknown visit
        // types.
        return colors;
    }

}
