/*
 * Funnels every server request through one shared object: each method asks CrmServer for the API,
 * starts an asynchronous Retrofit call with enqueue and returns at once, leaving the result to the
 * caller's Callback. All calls fill the version path segment with "1". All calls except getVersion
 * and authClient read the token from Prefs under "PrefToken" at the moment of the call, so each
 * sends whatever token is stored at that time.
 */
package com.lanronia.kvorumcrm.network;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.network.model.VersionResponse;
import com.lanronia.kvorumcrm.network.model.address.SearchResponse;
import com.lanronia.kvorumcrm.network.model.authtorization.AuthRequest;
import com.lanronia.kvorumcrm.network.model.authtorization.AuthResponse;
import com.lanronia.kvorumcrm.network.model.authtorization.LogOutResponse;
import com.lanronia.kvorumcrm.network.model.flat.HomeResponse;
import com.lanronia.kvorumcrm.network.model.save_contacts.SaveContactsRequest;
import com.lanronia.kvorumcrm.network.model.save_contacts.SaveContactsResponse;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsRequest;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsResponse;

import java.util.List;

import retrofit2.Callback;

public class Crm {
    private static final String TAG = "CrmTag";
    /**
     * HTTP status code 200, for comparing against a response's code.
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * volatile makes the instance written inside the lock visible, fully built, to threads that
     * read it without locking.
     */
    private static volatile Crm instance;

    private Crm() {}

    public static Crm getInstance() {
        // Reading the volatile field once into a local keeps the common, already-created path to a
        // single read that takes no lock.
        Crm crm = instance;
        if (crm == null) {
            synchronized (Crm.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the block; without this second
                // check two instances could be made.
                crm = instance;
                if (crm==null) {
                    crm = new Crm();
                    instance = crm;
                }
            }
        }
        return crm;
    }

    @SuppressWarnings("unused")
    public void getVersion(Callback<VersionResponse> callback) {
        CrmServer.getCrm().getApi()
                .getVersion("1")
                .enqueue(callback);
    }

    /**
     * Sends no token, unlike the request methods below it.
     */
    public void authClient(AuthRequest authRequest, Callback<AuthResponse> callback) {
        CrmServer.getCrm().getApi()
                .authClient("1", authRequest)
                .enqueue(callback);
    }

    @SuppressWarnings("unused")
    public void logOut(Callback<LogOutResponse> callback) {
        CrmServer.getCrm().getApi()
                .logOut("1", Prefs.getPrefs().getString("PrefToken"))
                .enqueue(callback);
    }

    public void getAddressList(String search, Callback<SearchResponse> callback) {
        CrmServer.getCrm().getApi()
                .getAddressList("1", search, Prefs.getPrefs().getString("PrefToken"))
                .enqueue(callback);
    }

    public void getHome(String houseKadasterNum, Callback<HomeResponse> callback) {
        CrmServer.getCrm().getApi()
                .getHome("1", houseKadasterNum, Prefs.getPrefs().getString("PrefToken"))
                .enqueue(callback);
    }

    public void saveContacts(List<SaveContactsRequest> saveContactList, Callback<SaveContactsResponse> callback) {
        CrmServer.getCrm().getApi()
                .saveContact("1", saveContactList, Prefs.getPrefs().getString("PrefToken"))
                .enqueue(callback);
    }

    public void saveEvents(List<SaveEventsRequest> saveEventsRequests, Callback<SaveEventsResponse> callback) {
        CrmServer.getCrm().getApi()
                .saveEvents("1", saveEventsRequests, Prefs.getPrefs().getString("PrefToken"))
                .enqueue(callback);
    }
}
