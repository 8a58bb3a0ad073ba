/*
 * Envelope of the login reply, pairing an error object with the token string.
 */
package com.lanronia.kvorumcrm.network.model.authtorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanronia.kvorumcrm.network.model.Error;

@SuppressWarnings("unused")
public class AuthResponse {

    @SerializedName("error")
    @Expose
    private Error error;
    /**
     * The token arrives under the JSON key "data", not "token"; if the key name changes, parsing
     * still succeeds but leaves this field null.
     */
    @SerializedName("data")
    @Expose
    private String token;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "AuthResponse{" +
                "error=" + error +
                ", token='" + token + '\'' +
                '}';
    }
}
