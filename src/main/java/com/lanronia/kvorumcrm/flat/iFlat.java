/*
 * Contract between the flat screen and its presenter: the View receives progress state, numbered
 * errors with optional message arguments, a loaded Flat and a contact-update confirmation, while
 * the Presenter loads a flat and sends or stores contacts.
 */
package com.lanronia.kvorumcrm.flat;

import androidx.annotation.NonNull;

import com.lanronia.kvorumcrm.iError;
import com.lanronia.kvorumcrm.network.model.flat.Flat;

import java.util.List;

import javax.annotation.Nullable;

public interface iFlat extends iError {
    interface View {

        void stateProgress(@NonNull int state, @Nullable String message);

        void showError(int error, @Nullable String... args);

        void showFlat(Flat flat);

        void showUpdateContacts();
    }

    interface Presenter {

        void loadFlat(String kadasterNumHouse, String address);

        void updateContacts(String kadasterNum, List<String> phones, String email, String phone);

        void saveLocalContacts(String kadasterNum, List<String> phones, String email, String phone);
    }
}
