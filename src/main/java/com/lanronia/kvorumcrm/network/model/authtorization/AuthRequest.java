/*
 * Carries the sign-in credentials, which Gson writes under the keys Login and Password.
 */
package com.lanronia.kvorumcrm.network.model.authtorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the authclient call.
 */
public class AuthRequest {
    @SerializedName("Login")
    @Expose
    private String login;
    @SerializedName("Password")
    @Expose
    private String password;

    /**
     * Both values are stored as given, with no check for null or empty.
     */
    public AuthRequest(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
