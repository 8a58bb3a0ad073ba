/*
 * Contract between the section screen and its presenter: the presenter loads sections and handles
 * taps, while the view draws a section, reports errors or opens a flat.
 */
package com.lanronia.kvorumcrm.section;

import com.lanronia.kvorumcrm.iError;
import com.lanronia.kvorumcrm.network.model.flat.Flat;

import java.util.List;

public interface iSection extends iError {

    interface Presenter {
        void selectAddress(String address);
        void loadSection(String nameHome, String number);
        void destroyPresenter();
    }

    interface View {
        void showError(int typeError, String... messages);
        void showSection(List<List<Flat>> section);
        void showFlat(String address);
    }
}
