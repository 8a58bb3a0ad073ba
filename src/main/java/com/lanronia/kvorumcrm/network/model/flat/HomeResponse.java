/*
 * Envelope of the getflats reply: an error object under "error" and the flats under "data", which
 * must be a JSON array for Gson to build the List<Flat>.
 */
package com.lanronia.kvorumcrm.network.model.flat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanronia.kvorumcrm.network.model.Error;

import java.util.List;

@SuppressWarnings("unused")
public class HomeResponse {
    @SerializedName("error")
    @Expose
    private Error error;
    /**
     * Stays null, not empty, when the data key is missing.
     */
    @SerializedName("data")
    @Expose
    private List<Flat> flats = null;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public List<Flat> getFlats() {
        return flats;
    }

    public void setFlats(List<Flat> flats) {
        this.flats = flats;
    }

    @Override
    public String toString() {
        return "HomeResponse{" +
                "error=" + error +
                ", flats=" + flats +
                '}';
    }
}
