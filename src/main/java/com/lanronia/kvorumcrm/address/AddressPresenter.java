/*
 * Runs an address search for a view: searchAddress starts a network lookup, and one shared
 * Retrofit callback turns the reply into a single view outcome, which is an address list, a
 * numbered error or a return to login. Every outcome is posted through a main-looper Handler and
 * first hides the progress indicator that searchAddress showed.
 */
package com.lanronia.kvorumcrm.address;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lanronia.kvorumcrm.network.Crm;
import com.lanronia.kvorumcrm.network.model.Error;
import com.lanronia.kvorumcrm.network.model.address.AddressList;
import com.lanronia.kvorumcrm.network.model.address.SearchResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressPresenter implements iAddress.Presenter {

    private static final String TAG = "AddressPresTag";
    private iAddress.View viewAddress;
    /**
     * Bound to the main looper so the callback's view calls run on the UI thread whatever thread
     * the callback itself runs on.
     */
    private Handler handler;

    public AddressPresenter(iAddress.View view) {
        this.viewAddress = view;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void startWindow() {
        viewAddress.showClearWindow();
    }

    @Override
    public void searchAddress(String query) {
        // Only queries longer than three characters are sent: "abcd" goes out, while "abc" returns
        // at once without showing progress.
        if (query != null && query.length() > 3) {
            viewAddress.stateProgress(View.VISIBLE);
            Crm.getInstance().getAddressList(query, searchResponseCallback);
        }

    }

    /**
     * One instance serves every search call, so it keeps no per-query state.
     */
    private Callback<SearchResponse> searchResponseCallback = new Callback<SearchResponse>() {
        @Override
        public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
            Log.i(TAG, "response = " + response);
            if (response != null && response.code() == Crm.CODE_SUCCESS && response.body() != null) {
                if (response.body().getData() != null) {
                    AddressList data = response.body().getData();
                    // A list is shown only when both the reported total and the returned list are
                    // non-zero; otherwise the view gets code 5.
                    if (data.getTotal() != 0 && data.getAddress() != null && data.getAddress().size() != 0) {
                        handler.post(() -> {
                            viewAddress.stateProgress(View.GONE);
                            viewAddress.showAddressList(data.getIsAvailable(), data.getAddress());
                        });
                    } else { //No list
                        handler.post(() -> {
                            viewAddress.stateProgress(View.GONE);
                            viewAddress.showError(5);
                        });
                    }
                } else {
                    // Reached when the body has no data: a 401 in the body's error leads back to
                    // login, any other error message is passed on with code -1, and a missing
                    // error or message falls back to code 3. A zero delay behaves like post.
                    handler.postDelayed(() -> {
                        Error error = response.body().getError();
                        viewAddress.stateProgress(View.GONE);
                        if (error != null && error.getMessage() != null) {
                            if (error.getCode() == 401) {
                                viewAddress.backToLogin();
                            } else {
                                viewAddress.showError(-1, error.getMessage());
                            }
                        } else {
                            viewAddress.showError(3);
                        }
                    }, 0);
                }
            } else { //Server error
                // Non-success HTTP status or missing body: HTTP 401 leads back to login, anything
                // else is code 2.
                handler.post(() -> {
                    viewAddress.stateProgress(View.GONE);
                    if (response.code() == 401) {
                        viewAddress.backToLogin();
                    } else {
                        viewAddress.showError(2);
                    }
                });
            }
        }

        @Override
        public void onFailure(Call<SearchResponse> call, Throwable t) {
            Log.i(TAG, "t = " + t);
            // A transport failure reuses code 2, the same as a non-401 HTTP error.
            handler.post(() -> {
                viewAddress.stateProgress(View.GONE);
                viewAddress.showError(2);
            });
        }
    };
}
