/*
 * Presenter for the flat screen: it reads one flat from the local Realm database by house kadaster
 * number and address, sends a flat's phones and email to the Crm service, and records contact
 * changes locally. Every outcome goes to the iFlat.View given to the constructor. updateContacts
 * keeps the request it sends in currentRequest, and saveLocalContacts reads that field back, so
 * updateContacts has to run first on the same presenter. Results from the Retrofit callback and
 * from the local save are posted to the main thread through a Handler on the main Looper.
 */
package com.lanronia.kvorumcrm.flat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lanronia.kvorumcrm.database.model.ContactsRequestDb;
import com.lanronia.kvorumcrm.database.model.FlatDb;
import com.lanronia.kvorumcrm.database.model.PhoneDb;
import com.lanronia.kvorumcrm.network.Crm;
import com.lanronia.kvorumcrm.network.model.Error;
import com.lanronia.kvorumcrm.network.model.save_contacts.SaveContactsRequest;
import com.lanronia.kvorumcrm.network.model.save_contacts.SaveContactsResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlatPresenter implements iFlat.Presenter {
    private static final String TAG = "FlatPresTag";
    private iFlat.View viewFlat;
    /**
     * Last request built by updateContacts; saveLocalContacts copies its email and stores it as a
     * ContactsRequestDb, so it is null until updateContacts has run.
     */
    private SaveContactsRequest currentRequest;

    /**
     * Bound to the main Looper so results from the network callback and the Realm transaction
     * reach the view on the UI thread.
     */
    private Handler handler;


    public FlatPresenter(iFlat.View viewFlat) {
        this.viewFlat = viewFlat;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadFlat(String kadasterNumHouse, String address) {
        viewFlat.stateProgress(View.VISIBLE, null);

        Realm realm = Realm.getDefaultInstance();
        // The query runs in a synchronous transaction on the calling thread, and the view is
        // called from inside it.
        realm.executeTransaction(transactionRealm -> {
            RealmResults<FlatDb> flatDb = transactionRealm.where(FlatDb.class)
                    .equalTo(FlatDb.FIELD_KADASTER_NUM_HOUSE, kadasterNumHouse)
                    .equalTo(FlatDb.FIELD_ADDRESS, address)
                    .findAll();

            // Exactly one match is required; zero or several matches both show error 7, and in
            // that case the progress indicator stays visible.
            if (flatDb.size() == 1) {
                viewFlat.stateProgress(View.INVISIBLE, null);
                viewFlat.showFlat(flatDb.get(0).toFlat());
            } else {
                viewFlat.showError(7, null);
            }
        });

        realm.close();
    }

    @Override
    public void updateContacts(String kadasterNum, List<String> phones, String email, String phone) {
        Log.i("tagDb", "email0 = " + email);

        viewFlat.stateProgress(View.VISIBLE, null);

        // The service takes a list, so the single request is wrapped in one; the reply is handled
        // by saveContactsResponseCallback.
        List<SaveContactsRequest> contacts = new ArrayList<>();
        currentRequest = new SaveContactsRequest(kadasterNum, phones, email);
        contacts.add(currentRequest);

        Crm.getInstance()
                .saveContacts(contacts, saveContactsResponseCallback);
    }

    @Override
    public void saveLocalContacts(String kadasterNum, List<String> phones, String email, String phone) {
        Log.i("tagDb", "email = " + email);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(transactionRealm -> {
            // The flat is matched by its own kadaster number, the primary key.
            FlatDb flat = realm.where(FlatDb.class).equalTo(FlatDb.FIELD_KADASTER_NUM, kadasterNum).findFirst();
            // A flat that is missing, or has no phone list, shows error 6 and nothing is written.
            if (flat != null && flat.getPhones() != null) {
                if (phone != null) {
                    // The single phone argument is appended to the flat's stored phone list.
                    flat.getPhones().add(new PhoneDb(phone));
                }
                if (email != null) {
                    // The stored email comes from currentRequest; the email argument only decides
                    // whether it is updated.
                    flat.setEmail(currentRequest.getEmail());
                }
                // A copy of the sent request is kept as a ContactsRequestDb record in the same
                // transaction.
                transactionRealm.copyToRealm(new ContactsRequestDb(currentRequest));
                handler.post(() -> viewFlat.showUpdateContacts());
            } else {
                handler.post(() -> viewFlat.showError(6));
            }
        });

        realm.close();
    }

    /**
     * Maps the saveContacts reply to the view: HTTP success with a body whose isSuccess is true
     * shows the updated contacts; a body error with code 401 shows 401, another error with a
     * message shows that message under code -1, and an error without a message shows 3; a
     * non-success HTTP 401 shows 401 and any other bad reply shows 2.
     */
    private Callback<SaveContactsResponse> saveContactsResponseCallback = new Callback<SaveContactsResponse>() {
        @Override
        public void onResponse(Call<SaveContactsResponse> call, Response<SaveContactsResponse> response) {
            if (response != null && response.code() == Crm.CODE_SUCCESS && response.body() != null) {
                if (response.body().isSuccess()) {
                    handler.post(() -> {
                        viewFlat.showUpdateContacts();
                    });
                } else {
                    handler.post(() -> {
                        Error error = response.body().getError();
                        viewFlat.stateProgress(View.GONE, null);

                        if (error != null && error.getMessage() != null) {
                            if (error.getCode() == 401) {
                                viewFlat.showError(401);
                            } else {
                                viewFlat.showError(-1, error.getMessage());
                            }
                        } else {
                            viewFlat.showError(3);
                        }
                    });
                }
            } else {
                handler.post(() -> {
                    viewFlat.stateProgress(View.GONE, null);
                    if (response.code() == 401) {
                        viewFlat.showError(401);
                    } else {
                        viewFlat.showError(2);
                    }
                });
            }
        }

        @Override
        public void onFailure(Call<SaveContactsResponse> call, Throwable t) {
            handler.post(() -> {
                // A failed call with no reply shows error 2, the same as a bad HTTP reply, without
                // changing the progress state.
                viewFlat.showError(2);
            });
        }
    };
}
