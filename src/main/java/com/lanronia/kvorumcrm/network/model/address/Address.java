/*
 * Maps one address search entry from JSON, binding each field to a capitalized key through
 * @SerializedName; @Expose matters only when the Gson instance is set to handle exposed fields
 * only.
 */
package com.lanronia.kvorumcrm.network.model.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Address {
    /**
     * Boxed Integer, so a missing KadasterId key leaves null rather than 0.
     */
    @SerializedName("KadasterId")
    @Expose
    private Integer kadasterId;
    @SerializedName("KadasterNum")
    @Expose
    private String kadasterNum;
    @SerializedName("KadasterAddress")
    @Expose
    private String kadasterAddress;
    @SerializedName("FiasId")
    @Expose
    private String fiasId;

    public Integer getKadasterId() {
        return kadasterId;
    }

    public void setKadasterId(Integer kadasterId) {
        this.kadasterId = kadasterId;
    }

    public String getKadasterNum() {
        return kadasterNum;
    }

    public void setKadasterNum(String kadasterNum) {
        this.kadasterNum = kadasterNum;
    }

    public String getKadasterAddress() {
        return kadasterAddress;
    }

    public void setKadasterAddress(String kadasterAddress) {
        this.kadasterAddress = kadasterAddress;
    }

    public String getFiasId() {
        return fiasId;
    }

    public void setFiasId(String fiasId) {
        this.fiasId = fiasId;
    }

    /**
     * String fields are quoted, so a null prints as 'null' and an empty string as '', which keeps
     * the two apart.
     */
    @Override
    public String toString() {
        return "Address{" +
                "kadasterId=" + kadasterId +
                ", kadasterNum='" + kadasterNum + '\'' +
                ", kadasterAddress='" + kadasterAddress + '\'' +
                ", fiasId='" + fiasId + '\'' +
                '}';
    }
}
