/*
 * Sends one visit event to the server and mirrors it into the local Realm database. saveEvents
 * builds the request, keeps it in currentEvent and posts it. The callback then either records it
 * locally as a survey and reports success, or reports an error code to the view.
 * saveLocalCurrentEvent reads currentEvent, so it must follow a saveEvents call; with
 * saveOnlyLocal true it also stores the request itself as an EventsRequestDb tagged with the login
 * and reports success on its own.
 */
package com.lanronia.kvorumcrm.create_event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.database.model.EventsRequestDb;
import com.lanronia.kvorumcrm.database.model.OwnerDb;
import com.lanronia.kvorumcrm.database.model.SurveyDb;
import com.lanronia.kvorumcrm.home.HomeScheme;
import com.lanronia.kvorumcrm.network.Crm;
import com.lanronia.kvorumcrm.network.model.Error;
import com.lanronia.kvorumcrm.network.model.flat.Survey;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsRequest;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsResponse;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateEventPresenter implements iCreateEvent.Presenter {

    private static final String TAG = "CrtEventPres";
    private iCreateEvent.View viewCreateEvent;
    private Handler handler;
    /**
     * The last event built by saveEvents, read by both the server callback and the local save that
     * the error dialog triggers.
     */
    private SaveEventsRequest currentEvent;

    public CreateEventPresenter(iCreateEvent.View view) {
        this.viewCreateEvent = view;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void saveEvents(long kadasterId, String surveyee, int status,
                           boolean rented, String contacts, String comment) {
        viewCreateEvent.stateProgress(View.VISIBLE, null);
        Date date = new Date();
        // The owner part id comes from HomeScheme's current owner; the first argument is null and
        // the timestamp is the current time in epoch milliseconds.
        currentEvent = new SaveEventsRequest(null, HomeScheme.getHome().getCurrentOwner().getPartId(), kadasterId,
                surveyee, status, rented, contacts, comment, date.getTime());
        // The server call takes a list, so the single event is wrapped in one.
        List<SaveEventsRequest> listEvent = new ArrayList<>();
        listEvent.add(currentEvent);
        Log.i(TAG, "event = " + currentEvent.toString());

        Crm.getInstance().saveEvents(listEvent, saveEventsCallback);
    }

    @Override
    public void saveLocalCurrentEvent(boolean saveOnlyLocal) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realmUpdate -> {
            // The survey is appended only when the owner row exists and has a survey list;
            // otherwise nothing is added and no error is raised.
            OwnerDb ownerDb = realm.where(OwnerDb.class).equalTo(OwnerDb.FIELD_PART_ID, HomeScheme.getHome().
                    getCurrentOwner().getPartId()).findFirst();
            if (ownerDb != null && ownerDb.getSurveyList() != null) {
                ownerDb.getSurveyList().add(new SurveyDb(new Survey(currentEvent)));
            }
        });
        // Only the offline path stores the request row and reports success here; after a server
        // success the callback passes false and shows the result itself.
        if (saveOnlyLocal) {
            realm.executeTransaction(realmInsert -> {
                EventsRequestDb eventsRequestDb = new EventsRequestDb(currentEvent);
                String userLogin = Prefs.getPrefs().getString("PrefLogin");
                // A missing login is stored as "-".
                eventsRequestDb.setUsername(userLogin == null ? "-" : userLogin);
                realmInsert.copyToRealm(eventsRequestDb);
            });
            viewCreateEvent.showResult();
        }
        // Closes the instance opened at the top of this method.
        realm.close();
    }

    private Callback<SaveEventsResponse> saveEventsCallback = new Callback<SaveEventsResponse>() {
        @Override
        public void onResponse(Call<SaveEventsResponse> call, Response<SaveEventsResponse> response) {
            Log.i(TAG, "resp = " + response.body());
            if (response != null && response.code() == Crm.CODE_SUCCESS && response.body() != null &&
                    response.body().getError() == null) {
                // isSuccess returns a Boolean that may be null, and null counts as failure.
                if (response.body().isSuccess() != null && response.body().isSuccess()) {
                    saveLocalCurrentEvent(false); //Если остальное хорошо - сохраним данные и в локальную БД
                    handler.post(() -> viewCreateEvent.showResult());
                } else {
                    // No stateProgress call is needed on this path because the fragment's
                    // showError hides the progress layout itself.
                    handler.post(() -> {
                        Error error = response.body().getError();
                        if (error != null && error.getMessage() != null) {
                            if (error.getCode() == 401) {
                                viewCreateEvent.showError(401);
                            } else {
                                viewCreateEvent.showError(-1, error.getMessage());
                            }
                        } else {
                            viewCreateEvent.showError(3);
                        }
                    });
                }
            } else { //Server error
                handler.post(() -> {
                    viewCreateEvent.stateProgress(View.GONE, null);
                    if (response.code() == 401) {
                        viewCreateEvent.showError(401);
                    } else {
                        viewCreateEvent.showError(2);
                    }
                });
            }
        }

        @Override
        public void onFailure(Call<SaveEventsResponse> call, Throwable t) {
            // A network failure reports code 2, whose dialog offers to save the event locally.
            handler.post(() -> viewCreateEvent.showError(2));
        }
    };
}
