/*
 * Declares the address screen's contract: the presenter takes start and search requests, and the
 * view renders progress, results, numbered errors and navigation.
 */
package com.lanronia.kvorumcrm.address;

import com.lanronia.kvorumcrm.iError;
import com.lanronia.kvorumcrm.network.model.address.Address;

import java.util.List;

public interface iAddress extends iError {
    interface Presenter {
        void startWindow();

        void searchAddress(String query);
    }

    interface View {
        void showClearWindow();

        void stateProgress(int visibility);

        void backToLogin();

        void showAddressList(boolean available, List<Address> addressList);

        /**
         * err is a numeric code; errMsg can carry server text.
         */
        void showError(int err, String... errMsg);

        void goHomeFragment(String id);
    }
}
