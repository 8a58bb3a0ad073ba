/*
 * Contract between the home screen and its presenter: the presenter loads a house by address or
 * from the local cache, and the view shows progress, the house structure or an error code.
 */
package com.lanronia.kvorumcrm.home;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanronia.kvorumcrm.iError;
import com.lanronia.kvorumcrm.network.model.flat.Flat;

import java.util.List;

public interface iHome extends iError {
    interface Presenter {
        void loadHome(String lastOpenHome);

        void loadCacheHome(String houseKadasterNum);

        void setView(iHome.View view);

        void destroyPresenter();
    }

    interface View {
        void stateProgress(@NonNull int state, @Nullable String responseMessage);

        /**
         * The structure is a list of sections, each holding a list of floors, each holding a list
         * of flats.
         */
        void showHome(List<List<List<Flat>>> structure);

        Pair<Integer, Integer> getScreenSize();

        void openSection(String sectionName);

        void showError(int errorCode, String... message);
    }
}
