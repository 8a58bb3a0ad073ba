/*
 * Holds the server's version reply, which Gson fills from the "error" object and the "data"
 * string. Only the version has a getter.
 */
package com.lanronia.kvorumcrm.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class VersionResponse {
    @SerializedName("error")
    @Expose
    private Error error;
    /**
     * The version text arrives under the "data" key.
     */
    @SerializedName("data")
    @Expose
    private String version;

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "VersionResponse{" +
                "error=" + error +
                ", version='" + version + '\'' +
                '}';
    }
}
