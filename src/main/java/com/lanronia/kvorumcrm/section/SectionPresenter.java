/*
 * Finds the requested section in the shared home scheme and hands its floors to the view, and
 * records the chosen flat before asking the view to open it.
 */
package com.lanronia.kvorumcrm.section;

import android.util.Log;

import com.lanronia.kvorumcrm.home.HomeScheme;
import com.lanronia.kvorumcrm.network.model.flat.Flat;

import java.util.List;

public class SectionPresenter implements iSection.Presenter {

    private static final String TAG = "SectTagPres";
    private iSection.View viewSection;

    public SectionPresenter(iSection.View viewSection) {
        this.viewSection = viewSection;
    }

    @Override
    public void selectAddress(String address) {
        // The current address is set on the shared scheme before the view opens the flat.
        HomeScheme.getHome().setCurrentAddress(address);
        viewSection.showFlat(address);
    }

    @Override
    public void loadSection(String home, String number) {
        // The structure holds sections, then floors, then flats. A section matches on the section
        // of its first floor's first flat, empty sections are skipped, and the first match wins.
        List<List<List<Flat>>> structure = HomeScheme.getHome().getStructure();
        int section = -1;
        for (int i = 0; i < structure.size(); i++) {
            if((structure.get(i).size() > 0) && (structure.get(i).get(0).get(0).getSection().equals(number))){
                section = i;
                break;
            }
        }
        if (section > -1) {
            viewSection.showSection(structure.get(section));
        } else {
            // With no match the view is never called, so the screen keeps its empty layout.
            Log.i(TAG, "section is -1");
        }
    }



    @Override
    public void destroyPresenter() {

    }
}
