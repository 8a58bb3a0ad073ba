/*
 * Declares the create-event contract: the presenter saves events remotely or locally, and the view
 * shows progress, numbered errors and the success result.
 */
package com.lanronia.kvorumcrm.create_event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanronia.kvorumcrm.iError;

public interface iCreateEvent extends iError {

    interface Presenter {

        void saveEvents(long kadasterId, String surveyee, int status, boolean rented,
                        String contacts, String comment);

        /**
         * Needs an earlier saveEvents call to have set the event.
         */
        void saveLocalCurrentEvent(boolean saveOnlyLocal);
    }

    interface View {
        void showStartWindow();

        void stateProgress(@NonNull int visibility, @Nullable String progressInfo);

        void showError(int err, String... errMsg);

        void showResult();
    }
}
