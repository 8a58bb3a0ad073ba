/*
 * Response body that Gson fills from JSON with an error object and a boolean read from the data
 * key.
 */
package com.lanronia.kvorumcrm.network.model.save_contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveContactsResponse {

    /**
     * Fully qualified because the simple name Error would resolve to java.lang.Error.
     */
    @SerializedName("error")
    @Expose
    private com.lanronia.kvorumcrm.network.model.Error error;
    /**
     * Primitive boolean mapped to the data key, so a reply without data leaves success false.
     */
    @SerializedName("data")
    @Expose
    private boolean success;

    /**
     * @return The isSuccess
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @param isSuccess The isSuccess
     */
    public void setSuccess(boolean isSuccess) {
        this.success = isSuccess;
    }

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

    @Override
    public String toString() {
        return "SaveContactsResponse{" +
                "error=" + error +
                ", success=" + success +
                '}';
    }
}
