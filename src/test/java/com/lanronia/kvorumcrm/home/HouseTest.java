package com.lanronia.kvorumcrm.home;

import static com.lanronia.kvorumcrm.Stand.content;
import static com.lanronia.kvorumcrm.Stand.findText;
import static com.lanronia.kvorumcrm.Stand.openGrid;
import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.lanronia.kvorumcrm.MainActivity;
import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.Stand;
import com.lanronia.kvorumcrm.flat.FlatFragment;
import com.lanronia.kvorumcrm.home_legend.InformationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks the portrait house screen reached through Stand.openGrid, backed by the server from
 * Stand.Server. It covers the address header, one ViewPager page per section, the cell colours for
 * each visit result, the order of floors and back navigation. It also covers opening a flat from
 * its cell, the legend screen, and rebuilding the house from the local store once the server is
 * stopped. cellColour reads a cell's background colour by finding the text with the flat number
 * and taking its parent.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    @Rule
    public final Stand.Server crm = new Stand.Server();

    /** The fill colour of the cell that shows this flat number. */
    static int cellColour(View root, String flat) {
        // Searches only the current page's tlSection; the parent of the number's text view is the
        // cell, whose background must be a ColorDrawable for the cast to work.
        View cell = (View) findText(root.findViewById(R.id.tlSection), flat).getParent();
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void portraitShowsOnePagePerSectionWithCellsColouredByVisit() {
        MainActivity main = openGrid();
        View home = content(main).getView();

        assertEquals("г. Москва, ул. Ленина, д. 10", Stand.text(home, R.id.tvAddress));
        // Two pages, one for each section of the house.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vpHome)).getAdapter().getCount());
        // The first page shown is section 1.
        assertEquals(main.getString(R.string.section_id, "1"), Stand.text(home, R.id.tvSectionId));
        assertEquals(Color.rgb(223, 6, 34), cellColour(home, "1"));     // voted
        assertEquals(Color.rgb(171, 252, 174), cellColour(home, "2"));  // refused to talk
        assertEquals(Color.rgb(251, 252, 254), cellColour(home, "3"));  // no visit
        assertEquals(Color.rgb(143, 80, 23), cellColour(home, "4"));    // two owners, one voted, one holds a form
        // Floors bottom-up: the first floor's row is the last one in the table, lowest number left.
        LinearLayout table = home.findViewById(R.id.tlSection);
        // The last row of the table is the first floor, and its first cell is flat 1.
        assertNotNull(findText(((LinearLayout) table.getChildAt(table.getChildCount() - 1)).getChildAt(0), "1"));
        // The first row is the top floor, which holds flat 5.
        assertNotNull(findText(table.getChildAt(0), "5"));

        // Back from the grid returns to the address list.
        home.findViewById(R.id.btnBack).performClick();
        waitUntil(() -> !(content(main) instanceof HomeFragment));
        assertTrue(content(main) instanceof com.lanronia.kvorumcrm.address.AddressFragment);
    }

    @Test
    public void tappingACellOpensThatFlat() {
        MainActivity main = openGrid();

        Stand.tapFlat(main, "4");

        // Opening flat 4 stores its cadastral number under "PrefHome" and sets its address as the
        // current one in HomeScheme.
        assertEquals("77:01:0004012:1010", Prefs.getPrefs().getString("PrefHome"));
        assertEquals("4", HomeScheme.getHome().getCurrentAddress());
    }

    @Test
    public void theLegendListsEveryStatusAndBackReturns() {
        MainActivity main = openGrid();

        content(main).getView().findViewById(R.id.btnInformation).performClick();
        waitUntil(() -> content(main) instanceof InformationFragment);
        LinearLayout legend = content(main).getView().findViewById(R.id.llLegend);
        // The legend holds 13 entries, including entry 8 of statusList.
        assertEquals(13, legend.getChildCount());
        assertNotNull(findText(legend, main.getResources().getStringArray(R.array.statusList)[8]));

        content(main).getView().findViewById(R.id.btnBack).performClick();
        waitUntil(() -> content(main) instanceof HomeFragment);
    }

    @Test
    public void withTheServerStoppedTheHouseIsRebuiltFromTheStore() {
        MainActivity main = openGrid();
        Stand.tapFlat(main, "4");
        // The server is stopped only after the house has loaded once, so the store already holds
        // its flats.
        crm.server.stop();

        // Back from the flat loads the house again, and the server is gone.
        content(main).getView().findViewById(R.id.btnBack).performClick();
        AlertDialog dialog = (AlertDialog) Stand.shownDialog();
        // The failed load offers to go on without internet.
        assertNotNull(findText(dialog.getWindow().getDecorView(), main.getString(R.string.title_work_without_internet)));

        // Accepting rebuilds the grid from the store, and flat 4 keeps the colour it had online.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View home = content(main).getView();
        waitUntil(() -> findText(home.findViewById(R.id.vpHome), "4") != null);
        assertEquals(Color.rgb(143, 80, 23), cellColour(home, "4"));
    }
}
