/*
 * Envelope of the logoff reply: an error object under "error" and a plain string under "data",
 * each null when its key is absent.
 */
package com.lanronia.kvorumcrm.network.model.authtorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanronia.kvorumcrm.network.model.Error;

@SuppressWarnings("unused")
public class LogOutResponse {
    @SerializedName("error")
    @Expose
    private Error error;
    /**
     * data is read as a string, so a JSON object or array under this key makes Gson fail to parse
     * the reply.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LogOutResponse{" +
                "error=" + error +
                ", data='" + data + '\'' +
                '}';
    }
}
