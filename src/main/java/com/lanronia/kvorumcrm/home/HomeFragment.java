/*
 * Shows one building as a grid of flats grouped by section and floor, loaded through an
 * iHome.Presenter and drawn in one of two ways depending on screen orientation. onCreate decides
 * which home id to show and whether it was restored from saved state. onCreateView binds the
 * views, attaches the presenter and starts either a cached or a regular load. The presenter
 * answers through stateProgress, showError and showHome: in portrait each section becomes a
 * ViewPager page of SectionFragment, while in landscape showAllHome builds every section, floor
 * and flat as nested LinearLayouts sized to the screen.
 */
package com.lanronia.kvorumcrm.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.home_legend.InformationFragment;
import com.lanronia.kvorumcrm.login.LoginActivity;
import com.lanronia.kvorumcrm.network.model.flat.Flat;
import com.lanronia.kvorumcrm.section.SectionFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment implements iHome.View {
    private static final String TAG = "HomeFragTag";
    /**
     * Key for the saved-state bundle, kept apart from EXTEND_HOME (the arguments key) so that
     * onCreate can tell a recreated fragment from a fresh one.
     */
    private static final String KEY_HOME = "IndexHomeKadasterNum";
    private static final String EXTEND_HOME = "ExtendHomeKadasterNum";

    private iHome.Presenter presenter;
    /**
     * Resolved in onCreate from saved state, then arguments, then preferences; reused for every
     * load, section page and reload from the error dialog.
     */
    private String homeId;

    //for portrait space
    protected ViewPager vpHome;
    /**
     * Filled only in portrait by onCreateView and left null in landscape, where llHome receives
     * the drawn building instead.
     */
    protected TextView tvAddress;
    protected View btnBack, btnInformation;

    //for landscape space
    protected LinearLayout llHome;

    /**
     * Screen width and 98% of screen height in pixels, read once in onCreate; all landscape cell
     * sizes are derived from it.
     */
    private Pair<Integer,Integer> display;
    private float density;
    /**
     * True only when homeId came from saved state, which makes onCreateView call loadCacheHome
     * instead of loadHome.
     */
    private boolean isLoadingDb = false;

    /**
     * These three are assigned by ButterKnife.bind in onCreateView, not by findViewById.
     */
    @BindView(R.id.progressLayout)
    protected LinearLayout llProgress;
    @BindView(R.id.pbView)
    protected View pbView;
    @BindView(R.id.tvProgressInfo)
    protected TextView tvProgressInfo;
    private Animation animationProgress;

    /**
     * The id travels as a Serializable under EXTEND_HOME; onCreate reads it back only when no
     * saved id exists.
     */
    public static Fragment createFragment(String homeId) {
        Bundle b = new Bundle();
        b.putSerializable(EXTEND_HOME, homeId);

        Fragment f = new HomeFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        Integer dw = getResources().getDisplayMetrics().widthPixels;
        // Trimmed to 98% so the landscape grid, which uses 90% of this for floors plus 5% for the
        // section label row, fits with some margin.
        Integer dh = (int)(getResources().getDisplayMetrics().heightPixels * 0.98);
        display = new Pair<>(dw, dh);
        density = getResources().getDisplayMetrics().density;

        Log.i(TAG, "density = "+ density + ", w = " + display.first + ", h = " + display.second);
        presenter = new HomePresenter(this);

        if(b != null) {
            homeId = b.getString(KEY_HOME, null);
        }
        // Evaluated before the fallbacks below, so an id taken from arguments or preferences still
        // counts as a fresh load.
        isLoadingDb = (homeId != null);
        Log.i(TAG, "savedInstanceState = " + b);
        Log.i(TAG, "homeId = " + homeId);

        if(homeId == null) {
            if(getArguments() != null && getArguments().getSerializable(EXTEND_HOME) != null) {
                homeId = getArguments().getString(EXTEND_HOME);
            } else {
                // Used when neither saved state nor arguments supply an id; it may still be null
                // if the preference is unset.
                homeId = Prefs.getPrefs().getString("PrefHome");
            }
        }
        Log.i(TAG, "homeId = " + homeId);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState");
        // Read back in onCreate after recreation, for example after rotation, so the same home is
        // shown and taken from the cache.
        outState.putString(KEY_HOME, homeId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with presenter.setView in onCreateView, which re-attaches this view each time a
        // new view hierarchy is created.
        presenter.destroyPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        Log.i(TAG, "onCreateView: "+ homeId);

        // The portrait and landscape layouts expose different views, so only the ids of the
        // current orientation are looked up.
        if(isPortrait()) {
            vpHome = rootView.findViewById(R.id.vpHome);
            tvAddress = rootView.findViewById(R.id.tvAddress);
            btnBack = rootView.findViewById(R.id.btnBack);
            btnInformation = rootView.findViewById(R.id.btnInformation);


            String address = Prefs.getPrefs().getString("PrefLastHomeAddress");
            // Falls back to a fixed text when no last address has been stored.
            tvAddress.setText(address == null ? getResources().getString(R.string.text_no_address) : address);

            btnBack.setOnClickListener(v -> goBack());
            btnInformation.setOnClickListener(v -> goInformation());
        } else {
            llHome = rootView.findViewById(R.id.llHome);
        }

        // Binding happens before the load below starts, so the progress views are set when the
        // presenter's callbacks arrive.
        ButterKnife.bind(this, rootView);
        presenter.setView(this);
        animationProgress = AnimationUtils.loadAnimation(getContext(),R.anim.anim_progress);

        if(isLoadingDb) {
            // Either load reports back through stateProgress, showError or showHome.
            presenter.loadCacheHome(homeId);
        } else {
            presenter.loadHome(homeId);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: "+ homeId + " isLoadDb: " + isLoadingDb);

    }

    @Override
    public void stateProgress(@NonNull int state, @Nullable String info) {
        Activity activity = getActivity();
        if(activity != null) {
            synchronized (activity) {
                // Posted to the UI thread so the presenter can call this from another thread;
                // nothing happens if the fragment is no longer attached to an activity.
                activity.runOnUiThread(() -> {
                    llProgress.setVisibility(state);
                    pbView.startAnimation(animationProgress);
                    tvProgressInfo.setText(info == null ? getString(R.string.progress_data) : info);
                });
            }
        }
    }

    @Override
    public void showError(int errorCode, String... message) {
        // The progress panel is hidden for every code, but only the five listed codes open a
        // dialog; any other code just hides it.
        llProgress.setVisibility(View.INVISIBLE);
        switch (errorCode) {
            case 401: // token invalidated
                showMessage(getString(R.string.title_err_token_invalidate), getString(R.string.description_err_token_invalidate), errorCode);
                break;
            case 3: // incorrect data
                showMessage(getString(R.string.login_tv_err_incorrect_data), getString(R.string.description_err_incorrect_data_try_build_scheme), errorCode);
                break;
            case 5: // empty data
                showMessage(getString(R.string.description_err_incorrect_data_not_try_build_scheme), getString(R.string.login_tv_err_emplty_data), errorCode);
                break;
            case 2: // work without internet
                showMessage(getString(R.string.title_work_without_internet), getString(R.string.description_work_without_internet), errorCode);
                break;
            case 6: // database error
                showMessage(getString(R.string.description_err_incorrect_data_not_try_build_scheme), getString(R.string.error_error_database), errorCode);
                break;
        }
    }

    private void showMessage(String title, String message, int messageId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed without its single button, whose label and action depend
        // on the code: 5 and 6 go back, 2 and 3 reload from the cache, and anything else (401)
        // goes to login.
        dialog.setTitle(title)
                .setMessage(message)
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton(getString(messageId == 5 || messageId == 6 ? R.string.dialog_negative_btn : (messageId == 2 || messageId == 3) ? R.string.dialog_positive_btn : R.string.relogin),
                        (dialogInterface, i) -> {
                            dialogInterface.cancel();
                            if(messageId == 5 || messageId == 6) {
                                goBack();
                            } else if(messageId == 2 || messageId == 3) {
                                // Reuses the same homeId, so after a network problem or bad data
                                // the cached copy is tried.
                                presenter.loadCacheHome(homeId);
                            } else {
                                goToLogin();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();

    }

    /**
     * Показать дом
     * */
    @Override
    public void showHome(List<List<List<Flat>>> home) {
        Activity activity = getActivity();
        if(activity != null) {
            synchronized (activity) {
                // Runs on the UI thread like stateProgress; the orientation is checked at delivery
                // time, which picks the matching view set.
                activity.runOnUiThread(() -> {
                    llProgress.setVisibility(View.GONE);
                    if (isPortrait()) {
                        // A new adapter is created on each delivery, so a repeated showHome
                        // replaces all pages.
                        FragmentSectionPageAdapter adapter = new FragmentSectionPageAdapter(getFragmentManager(), home);
                        vpHome.setAdapter(adapter);
                    } else {
                        showAllHome(home);
                    }
                });
            }
        }
    }

    /**
     * Expects home indexed as section, floor, flat, with each floor's first flat carrying the
     * floor number and each section's first flat carrying the section name.
     */
    private void showAllHome(List<List<List<Flat>>> home) {

        Map<Integer, ColorFlat> colorFlatMaps = ColorFlat.getColors();

        Pair<Integer, Integer> maxParam = getMaxParam(home);
        int maxFloor = maxParam.first;
        int maxFlat = maxParam.second;
        int maxSection = home.size();

        // Any empty dimension would divide by zero below, so the empty-data dialog (code 5) is
        // shown, which leads back.
        if(maxFlat == 0 || maxFloor == 0 || maxSection == 0){
            showError(5);
            return;
        }

        // Each row reserves one floor-number column per section plus maxFlat flat columns; for
        // example width 1920 with maxFlat 10 and 2 sections gives 1920/12 = 160 px.
        int widthFlat = display.first/(maxFlat + maxSection);
        // The floors share 90% of the usable height; for example 1058 px and 9 floors give
        // 952.2/9, truncated to 105 px.
        int heightFlat = (int)(display.second * 0.9f/maxFloor);

        /** go through the sections **/
        for(int sec = 0; sec < home.size(); sec++) {

            //Column with floor numbers
            LinearLayout llSectionNumberFloors = new LinearLayout(getContext());
            llSectionNumberFloors.setLayoutParams( new LinearLayout.LayoutParams(widthFlat, LinearLayout.LayoutParams.MATCH_PARENT) );
            llSectionNumberFloors.setBackgroundColor(getResources().getColor(R.color.colorNumberFlor));
            llSectionNumberFloors.setGravity(Gravity.BOTTOM);
            llSectionNumberFloors.setOrientation(LinearLayout.VERTICAL);

            //Local one section
            LinearLayout llSection = new LinearLayout(getContext());
            // A section is as wide as its own widest floor, not the building-wide maximum used to
            // size the cells.
            llSection.setLayoutParams( new LinearLayout.LayoutParams(widthFlat * getMaxFlatsByFloor(home.get(sec)), LinearLayout.LayoutParams.MATCH_PARENT));
            llSection.setGravity(Gravity.BOTTOM);
            llSection.setOrientation(LinearLayout.VERTICAL);
            // A tap anywhere on the drawn section opens it, as a page does in portrait.
            String sectionName = home.get(sec).get(0).get(0).getSection();
            llSection.setOnClickListener(v -> openSection(sectionName));

            /** go through the floors **/
            for(int floor = 0; floor < home.get(sec).size(); floor++) {
                TextView tvNumberFloor = new TextView(getContext());
                // getFloor returns text, and getMaxParam parses the same value as an integer.
                tvNumberFloor.setText(home.get(sec).get(floor).get(0).getFloor());
                tvNumberFloor.setLayoutParams( new LinearLayout.LayoutParams(widthFlat, heightFlat) );
                // Half the smaller cell side, turned from pixels into sp by density; with 160 by
                // 105 and density 2, the integer 105/2 = 52 gives 26 sp.
                tvNumberFloor.setTextSize((widthFlat < heightFlat ? widthFlat/2/density : heightFlat/2/density));
                tvNumberFloor.setGravity(Gravity.CENTER);
                tvNumberFloor.setTextColor(Color.WHITE);
                // Inserting at index 0 puts each later floor above the earlier ones, so the list's
                // first floor ends up at the bottom, next to the matching flat row.
                llSectionNumberFloors.addView(tvNumberFloor, 0);

                //Local one floor
                LinearLayout llFloor = new LinearLayout(getContext());
                // Every floor is given the width of the section's widest floor, so shorter floors
                // leave empty space to the right of their cells.
                llFloor.setLayoutParams( new LinearLayout.LayoutParams(widthFlat * getMaxFlatsByFloor(home.get(sec)), heightFlat));
                llFloor.setGravity(Gravity.LEFT);
                llFloor.setOrientation(LinearLayout.HORIZONTAL);

                /** go through the flats **/
                for(int flat  = 0; flat < home.get(sec).get(floor).size(); flat++) {
                    // The visit result type is computed and stored on the Flat itself here, and
                    // then used as the key for its colours.
                    home.get(sec).get(floor).get(flat).setVisitResultType(VisitResultType.getVisitResultType(home.get(sec).get(floor).get(flat)));

                    //Local one flat
                    LinearLayout llFlatGroup = new LinearLayout(getContext());
                    llFlatGroup.setLayoutParams( new LinearLayout.LayoutParams(widthFlat, heightFlat));
                    llFlatGroup.setGravity(Gravity.CENTER);
                    llFlatGroup.setOrientation(LinearLayout.HORIZONTAL);

                    //Decoration
                    LinearLayout llStroke = new LinearLayout(getContext());
                    // The stroke box is 90% of the cell, with a 1 px margin, so a strip of the
                    // cell background separates neighbouring flats.
                    LinearLayout.LayoutParams paramsStroke = new LinearLayout.LayoutParams((int)(widthFlat * 0.9), (int)(heightFlat * 0.9));
                    paramsStroke.setMargins(1,1,1,1);
                    llStroke.setLayoutParams(paramsStroke);
                    llStroke.setGravity(Gravity.CENTER);
                    llStroke.setOrientation(LinearLayout.HORIZONTAL);

                    // The colours are only applied on API 10 and above; below that the stroke and
                    // label keep their default look.
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.GINGERBREAD_MR1) {
                        // A result type without a colour entry falls back to the NOT_SELECTED
                        // colours.
                        if (colorFlatMaps.get(home.get(sec).get(floor).get(flat).getVisitResultType()) != null) {
                            llStroke.setBackgroundColor(colorFlatMaps.get(home.get(sec).get(floor).get(flat).getVisitResultType()).colorStroke);
                        } else {
                            llStroke.setBackgroundColor(colorFlatMaps.get(VisitType.NOT_SELECTED).colorStroke);
                        }
                    }

                    //Decoration
                    TextView tvNumberFlat = new TextView(getContext());
                    // The label is 5 px smaller than the stroke box, so the stroke colour shows
                    // around it as a border.
                    tvNumberFlat.setLayoutParams( new LinearLayout.LayoutParams((int)(widthFlat * 0.9)-5, (int)(heightFlat * 0.9)-5 ));
                    tvNumberFlat.setText(home.get(sec).get(floor).get(flat).getAddress());
                    tvNumberFlat.setPadding((int)(widthFlat * 0.05), (int)(widthFlat * 0.05), (int)(widthFlat * 0.05), (int)(widthFlat * 0.05));
                    if ( Build.VERSION.SDK_INT>= Build.VERSION_CODES.GINGERBREAD_MR1) {
                        if (colorFlatMaps.get(home.get(sec).get(floor).get(flat).getVisitResultType()) != null) {
                            tvNumberFlat.setBackgroundColor(colorFlatMaps.get(home.get(sec).get(floor).get(flat).getVisitResultType()).colorBgr);
                            tvNumberFlat.setTextColor(colorFlatMaps.get(home.get(sec).get(floor).get(flat).getVisitResultType()).colorText);
                        } else {
                            tvNumberFlat.setBackgroundColor(colorFlatMaps.get(VisitType.NOT_SELECTED).colorBgr);
                            tvNumberFlat.setTextColor(colorFlatMaps.get(VisitType.NOT_SELECTED).colorText);
                        }
                    }
                    // The smaller cell side is divided by 5 (or by 4.5 when density is 3 or more)
                    // and by two thirds of the density; with 105 px and density 2 that is
                    // 21/1.333, about 15.75 sp.
                    tvNumberFlat.setTextSize(widthFlat < heightFlat ? widthFlat/(density < 3 ? 5.0f : 4.5f)/((density * 2)/3.0f) : heightFlat/(density < 3 ? 5.0f : 4.5f)/((density * 2)/3.0f) );
                    tvNumberFlat.setGravity(Gravity.CENTER);
                    tvNumberFlat.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    llStroke.addView(tvNumberFlat);
                    llFlatGroup.addView(llStroke);
                    // Index 0 reverses the order, so the first flat in the list appears at the
                    // right end of the row.
                    llFloor.addView(llFlatGroup, 0);
                } //end flat cycle
                // Same bottom-up stacking as the floor numbers, keeping each row level with its
                // number.
                llSection.addView(llFloor, 0);
            } //end floor cycle

            //Layouter
            View viewLayouter = new View(getContext());
            // A 5% spacer under the number column lines it up with the section label row added
            // under the floors.
            viewLayouter.setLayoutParams( new ViewGroup.LayoutParams(widthFlat, (int)(display.second * 0.05)) );
            llSectionNumberFloors.addView(viewLayouter);

            //Local group section
            LinearLayout llSectionNumber = new LinearLayout(getContext());
            // The label row spans the full section width and takes the same 5% of height as the
            // spacer.
            llSectionNumber.setLayoutParams( new LinearLayout.LayoutParams(widthFlat * getMaxFlatsByFloor(home.get(sec)), (int)(display.second * 0.05)));
            llSectionNumber.setOrientation(LinearLayout.VERTICAL);
            llSectionNumber.setGravity(Gravity.CENTER);

            TextView tvNumberSection = new TextView(getContext());
            tvNumberSection.setText(getResources().getString(R.string.section_id, home.get(sec).get(0).get(0).getSection()));
            tvNumberSection.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            llSectionNumber.addView(tvNumberSection);
            View viewDivider = new View(getContext());
            // The divider is 80% of the section width and 1 px high, in gray.
            viewDivider.setLayoutParams( new ViewGroup.LayoutParams((int)(widthFlat * getMaxFlatsByFloor(home.get(sec)) * 0.8), 1) );
            viewDivider.setBackgroundColor(getResources().getColor(R.color.colorGray));

            llSectionNumber.addView(viewDivider);
            llSection.addView(llSectionNumber);
            // Each section adds a number column and then its flats, so from left to right llHome
            // holds number column, section, number column, section.
            llHome.addView(llSectionNumberFloors);
            llHome.addView(llSection);

        } //end sections
    }

    /**
     * Нахождение максимального количества квартир на этаже
     * @param home секция: этажи с квартирами
     * @return максимальное количество
     */
    private int getMaxFlatsByFloor(List<List<Flat>> home) {
        // Returns 0 for a section without floors.
        int maxFlats = 0;
        for(int floor = 0; floor < home.size(); floor++) {
            int curMaxFlats = home.get(floor).size();
            if(curMaxFlats > maxFlats) {
                maxFlats = curMaxFlats;
            }
        }
        Log.i(TAG, "maxFlats = " + maxFlats);
        return maxFlats;
    }

    /**
     * Нахождение максимального номера этажа и максимального количества квартир на одном этаже по всем секциям
     * */
    private Pair<Integer,Integer> getMaxParam(List<List<List<Flat>>> home) {
        // Maps floor number to the total number of flats on that floor across all sections.
        Map<Integer, Integer> flatsOnSections = new HashMap<>();
        int maxFloor = 0;
        int maxFlats = 0;
        //go to sections
        for(int sec = 0; sec < home.size(); sec++) {
            //go to floor
            for(int floor = 0; floor < home.get(sec).size(); floor++) {
                // Every floor's first flat must exist and carry a floor number that parses as an
                // integer.
                int floorNumber = Integer.parseInt(home.get(sec).get(floor).get(0).getFloor());
                if(floorNumber > maxFloor) {
                    maxFloor = floorNumber;
                }
                // Sections are summed, for example 4 flats on floor 3 of one section and 5 on
                // floor 3 of another store 9 for floor 3.
                if(!flatsOnSections.containsKey(floorNumber)) {
                    flatsOnSections.put(floorNumber, home.get(sec).get(floor).size());
                } else {
                    int curFlat = flatsOnSections.get(floorNumber) + home.get(sec).get(floor).size();
                    flatsOnSections.put(floorNumber, curFlat);
                }
            }
        }
        //найдем максимальное
        for(Map.Entry<Integer, Integer> entry : flatsOnSections.entrySet()) {
            // The largest of these sums becomes the number of flat columns that share the screen
            // width in showAllHome.
            if(entry.getValue() > maxFlats) {
                maxFlats = entry.getValue();
            }
        }
        return new Pair<>(maxFloor, maxFlats);
    }

    @Override
    public void openSection(String section) {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = SectionFragment.createFragment(homeId, section);
        // Added to the back stack, so back returns to this fragment, which then creates its view
        // again and reloads.
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment, fragment.getClass().getName()).addToBackStack(null).commit();
    }

    @Override
    public Pair<Integer, Integer> getScreenSize() {
        // Unlike display, the full pixel height is reported here, without the 98% trim.
        return new Pair<>(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    }


    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void goBack() {
        // Delegates to the activity's back handling, which pops the back stack or closes the
        // activity.
        getActivity().onBackPressed();
    }

    public void goInformation() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = new InformationFragment();
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment, fragment.getClass().getName()).addToBackStack(null).commit();
    }

    public void goToLogin() {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(loginIntent);
        // The current activity is finished, so back from login does not return to this screen.
        getActivity().finish();
    }

    /**
     * One page per section, each a SectionFragment for the current homeId.
     */
    class FragmentSectionPageAdapter extends FragmentStatePagerAdapter {
        private List<List<List<Flat>>> home;

        public FragmentSectionPageAdapter(FragmentManager fragmentManager, List<List<List<Flat>>> home) {
            super(fragmentManager);
            this.home = home;
        }

        @Override
        public Fragment getItem(int position) {
            // The section name is taken from the first flat of the first floor; a section with no
            // floors gets a null name.
            return SectionFragment.createFragment(homeId, home.get(position).size() != 0 ? home.get(position).get(0).get(0).getSection() : null);
        }

        @Override
        public int getCount() {
            return home.size();
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores what it is given, so pages are
            // rebuilt from home whenever the adapter is recreated.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }
    }
}
