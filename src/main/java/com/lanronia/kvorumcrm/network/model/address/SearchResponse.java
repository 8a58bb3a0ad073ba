/*
 * Envelope of the address search reply: an error object under "error" and the payload under
 * "data", either of which stays null when its key is absent.
 */
package com.lanronia.kvorumcrm.network.model.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanronia.kvorumcrm.network.model.Error;

@SuppressWarnings("unused")
public class SearchResponse {
    @SerializedName("error")
    @Expose
    private Error error;

    @SerializedName("data")
    @Expose
    private AddressList data;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public AddressList getData() {
        return data;
    }

    public void setData(AddressList data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SearchResponse{" +
                "error=" + error +
                ", data=" + data +
                '}';
    }
}
