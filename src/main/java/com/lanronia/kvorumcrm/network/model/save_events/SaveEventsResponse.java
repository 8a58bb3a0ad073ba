/*
 * Response that Gson fills from JSON, with an error object and a Boolean read from the data key.
 */
package com.lanronia.kvorumcrm.network.model.save_events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveEventsResponse {

    @SerializedName("error")
    @Expose
    private com.lanronia.kvorumcrm.network.model.Error error;
    /**
     * Boxed Boolean, so it stays null when data is absent; code that tests isSuccess() directly as
     * a condition must check for null first.
     */
    @SerializedName("data")
    @Expose
    private Boolean isSuccess;

    /**
     * @return The error
     */
    public com.lanronia.kvorumcrm.network.model.Error getError() {
        return error;
    }

    /**
     * @param error The error
     */
    public void setError(com.lanronia.kvorumcrm.network.model.Error error) {
        this.error = error;
    }

    /**
     * @return The isSuccess
     */
    public Boolean isSuccess() {
        return isSuccess;
    }

    /**
     * @param isSuccess The isSuccess
     */
    public void setSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public String toString() {
        return "SaveEventsResponse{" +
                "error=" + error +
                ", data=" + isSuccess +
                '}';
    }
}
