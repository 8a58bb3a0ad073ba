/*
 * Shows one building section as a grid of flats, one row per floor, and opens a flat's screen when
 * a cell is tapped. Arguments from createFragment name the home and the section, and saved
 * preferences fill in either one when it is absent. onCreateView asks the presenter to load, and
 * the presenter answers through showSection, which builds every cell in code from screen metrics
 * taken in onCreate. A tap goes to the presenter's selectAddress, which calls back showFlat to
 * save the home and swap in a flat fragment on the back stack.
 */
package com.lanronia.kvorumcrm.section;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.flat.FlatFragment;
import com.lanronia.kvorumcrm.home.ColorFlat;
import com.lanronia.kvorumcrm.home.VisitResultType;
import com.lanronia.kvorumcrm.home.VisitType;
import com.lanronia.kvorumcrm.network.model.flat.Flat;

import java.util.List;
import java.util.Map;

public class SectionFragment extends Fragment implements iSection.View {

    private static final String TAG = "SectTagView";

    private iSection.Presenter presenter;

    private String sectionId;
    private String home;
    /**
     * Floors of the shown section, each a list of flats, set by bind.
     */
    private List<List<Flat>> section;

    private static final String EXTEND_SECTION = "SectionFragmentExtendSection";
    private static final String EXTEND_HOME = "SectionFragmentExtendHome";

    @BindView(R.id.tvSectionId)
    protected TextView tvSectionId;
    @BindView(R.id.llSection)
    protected LinearLayout llSection;
    @BindView(R.id.tlSection)
    protected TableLayout tlSection;
    @BindView(R.id.llNumberFlor)
    protected LinearLayout llNumberFlor;
    @BindView(R.id.llBlueFood)
    protected LinearLayout llBlueFood;
    @BindView(R.id.llSectionId)
    protected LinearLayout llSectionId;
    @BindView(R.id.svSection)
    protected ScrollView svSection;
    @BindView(R.id.viewSky)
    protected View viewSky;

    /**
     * Holds the same density value as the density field; only dpToPx reads it.
     */
    private float scaleDisplay;
    /**
     * Screen width and height in pixels, taken once in onCreate; every size in bind is a fraction
     * of these.
     */
    private Pair<Integer, Integer> display;
    private float density;

    /**
     * Keeps the home and section number as arguments, so they survive the fragment being
     * recreated; number becomes sectionId.
     */
    public static Fragment createFragment(String home, String number) {
        Bundle extras = new Bundle();
        extras.putSerializable(EXTEND_SECTION, number);
        extras.putSerializable(EXTEND_HOME, home);
        Fragment sectionFragment = new SectionFragment();
        sectionFragment.setArguments(extras);
        return sectionFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new SectionPresenter(this);
        this.sectionId = getArguments().getString(EXTEND_SECTION);
        this.home = getArguments().getString(EXTEND_HOME);
        // A value missing from the arguments is read from the last saved preference; showFlat is
        // what saves the home there.
        if (sectionId == null) {
            this.sectionId = Prefs.getPrefs().getString("PrefSection");
        }
        if (home == null) {
            this.home = Prefs.getPrefs().getString("PrefHome");
        }
        scaleDisplay = getResources().getDisplayMetrics().density;
        display = new Pair<>(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        density = getResources().getDisplayMetrics().density;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_section, container, false);
        ButterKnife.bind(this, view);

        // With a null container the section is never loaded, so bind never runs for this view.
        if (container != null)
            presenter.loadSection(home, sectionId);

        return view;
    }

    /**
     * Needs the bound views, so it can only run after onCreateView. Each floor must hold at least
     * one flat, because its label reads the first flat's floor.
     */
    public void bind(List<List<Flat>> section) {

        // The floor-number column takes 10% of the screen width and the table gets 5% padding on
        // each side, which leaves about 80% for cells, the figure used for width below.
        llNumberFlor.setLayoutParams(new LinearLayout.LayoutParams((int) (0.1 * display.first), ViewGroup.LayoutParams.MATCH_PARENT));
        tlSection.setPadding((int) (0.05 * display.first), 0, (int) (0.05 * display.first), 0);
        tlSection.setGravity(Gravity.CENTER_HORIZONTAL);
        this.section = section;
        ViewGroup.LayoutParams layoutParamsSection = llSection.getLayoutParams();
        layoutParamsSection.width = display.first;
        layoutParamsSection.height = display.second / 2;
        llSection.setLayoutParams(layoutParamsSection);

        Context context = getContext();
        Map<Integer, ColorFlat> colors = ColorFlat.getColors();

        // Finds the longest floor. The cell size must fit that row across the screen.
        int coll = 0;
        for (int i = 0; i < this.section.size(); i++) {
            if (this.section.get(i).size() > coll) {
                coll = this.section.get(i).size();
            }
        }
        // Gaps shrink by one pixel for each flat in the widest floor. On a 1080 px screen with 4
        // flats, padding is (int)(21.6 - 4) = 17 and width is (864 - 4*2*17)/4 = 182.
        int padding = (int) ((0.02 * display.first) - coll);
        int width = (int) (((display.first * 0.8f - coll * 2 * padding) / coll));

        for (int i = 0; i < this.section.size(); i++) {
            LinearLayout llFloor = new LinearLayout(context);
            llFloor.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < this.section.get(i).size(); j++) {
                // Works out the flat's visit result and stores it on the flat before its colour is
                // chosen.
                this.section.get(i).get(j).setVisitResultType(VisitResultType.getVisitResultType(this.section.get(i).get(j)));
                LinearLayout llQuartira = new LinearLayout(context);
                LinearLayout llQuartiraFon = new LinearLayout(context);
                TextView text = new TextView(context);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    llQuartira.setElevation(10.0f);
                }

                // A type with no entry in the colour map is drawn with the NOT_SELECTED colours.
                if (colors.containsKey(this.section.get(i).get(j).getVisitResultType())) {
                    llQuartira.setBackgroundColor(colors.get(this.section.get(i).get(j).getVisitResultType()).colorStroke);
                    llQuartiraFon.setBackgroundColor(colors.get(this.section.get(i).get(j).getVisitResultType()).colorBgr);
                    text.setTextColor(colors.get(this.section.get(i).get(j).getVisitResultType()).colorText);
                } else {
                    llQuartira.setBackgroundColor(colors.get(VisitType.NOT_SELECTED).colorStroke);
                    llQuartiraFon.setBackgroundColor(colors.get(VisitType.NOT_SELECTED).colorBgr);
                    text.setTextColor(colors.get(VisitType.NOT_SELECTED).colorText);
                }

                setText(text, this.section.get(i).get(j).getAddress(), width);

                LinearLayout.LayoutParams layoutParamsOuter = new LinearLayout.LayoutParams(width, width);
                layoutParamsOuter.setMargins(padding, padding, padding, padding);
                // The inner square is 4 px smaller and has 2 px margins, so a 2 px ring of the
                // outer stroke colour shows as a border.
                LinearLayout.LayoutParams layoutParamsInner = new LinearLayout.LayoutParams(width - 4, width - 4);
                layoutParamsInner.setMargins(2, 2, 2, 2);

                llQuartiraFon.addView(text);
                // Copied into a local so the click lambda captures this flat's address and not the
                // loop indexes.
                String address = this.section.get(i).get(j).getAddress();
                llQuartiraFon.setOnClickListener(view -> {
                    presenter.selectAddress(address);
                });
                llQuartiraFon.setLayoutParams(layoutParamsInner);
                llQuartira.setLayoutParams(layoutParamsOuter);
                llQuartira.addView(llQuartiraFon);
                // Inserting at index 0 puts each flat before the earlier ones, so a floor shows
                // its flats in reverse list order.
                llFloor.addView(llQuartira, 0);

            }

            TextView tvNumber = new TextView(context);
            tvNumber.setText(this.section.get(i).get(0).getFloor());
            tvNumber.setWidth(width);
            tvNumber.setTextColor(Color.WHITE);
            // The height is one cell plus its top and bottom margins, so each label lines up with
            // its floor row.
            tvNumber.setHeight(width + 2 * padding);
            tvNumber.setPadding(0, 0, 0, padding);
            tvNumber.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tvNumber.setGravity(Gravity.CENTER);
            // One third of 10% of the screen width in pixels, divided by density because
            // setTextSize takes scaled units.
            tvNumber.setTextSize((display.first * 0.1f / 3) / density);

            // The label and the row both go in at index 0, so the last floor in the list is drawn
            // at the top and the first at the bottom.
            llNumberFlor.addView(tvNumber, 0);

            tlSection.addView(llFloor, 0);
        }
        Log.i("ColorType", "section = " + 1);
        tvSectionId.setText(this.getResources().getString(R.string.section_id, sectionId));

        llBlueFood.setLayoutParams(new LinearLayout.LayoutParams((int) (0.1 * display.first), ViewGroup.LayoutParams.MATCH_PARENT));
        llSectionId.setPadding((int) ((0.05 * display.first) + padding), 0, (int) ((0.05 * display.first) + padding), 0);

        // Sky artwork is shown only when all rows fit in 70% of the screen height. On a 1080x1920
        // screen with 216 px rows, 6 floors (1296 < 1344) get the drawable, half as tall as the
        // width, while 7 floors (1512) get the plain dark colour.
        if (((width * this.section.size()) + ((2 * padding) * this.section.size())) < (display.second * 0.7)) {
            viewSky.setBackground(getResources().getDrawable(R.drawable.bgr_section));
            viewSky.setLayoutParams(new FrameLayout.LayoutParams(display.first, display.first / 2));
        } else {
            viewSky.setBackgroundColor(getResources().getColor(R.color.colorBgrDark));
        }

        // Posted so the scroll runs after layout has measured the new rows, leaving the bottom in
        // view, which is the first floor.
        svSection.post(() -> svSection.fullScroll(ScrollView.FOCUS_DOWN));

    }


    /**
     * Sets the size on the paint directly in pixels, a third of the cell width by integer
     * division, so 182 px cells get 60 px text.
     */
    private void setText(TextView text, String address, int width) {
        text.setText(address);
        text.setWidth(width);
        text.setHeight(width);
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text.setGravity(Gravity.CENTER);
        text.getPaint().setTextSize(width / 3);
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    @Override
    public void showSection(List<List<Flat>> section) {
        bind(section);
    }

    @Override
    public void showError(int typeError, String... messages) {
        // Only the error type is logged; the messages are not shown.
        Log.i(TAG, "type = " + typeError);
    }

    @Override
    public void showFlat(String address) {
        // Saves the home so a later section screen can fall back to it, then replaces flContent
        // with the flat screen; the back stack entry lets Back return here.
        FragmentManager fragmentManager = getFragmentManager();
        Prefs.getPrefs().saveString("PrefHome", home);
        Fragment fragment = FlatFragment.createFragment(home, address);
        fragmentManager.beginTransaction()
                .replace(R.id.flContent, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 2.625 is 7.875
     * + 0.5, which gives 8.
     */
    public int dpToPx(int s) {
        return (int) (s * scaleDisplay + 0.5f);
    }
}
