/*
 * Holds one entry of the OtherPremises list inside each Owner, with its id, number, address, area,
 * type and last survey time. getKadasterTypeString maps the numeric type to a localized label
 * through an Android Context.
 */
package com.lanronia.kvorumcrm.network.model.flat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanronia.kvorumcrm.R;

@SuppressWarnings("unused")
public class OtherFlat {

    @SerializedName("KadasterId")
    @Expose
    private Integer kadasterId;
    @SerializedName("KadasterNum")
    @Expose
    private String kadasterNum;
    @SerializedName("Address")
    @Expose
    private String address;
    /**
     * Boxed Double, so a missing Area stays null instead of 0.0.
     */
    @SerializedName("Area")
    @Expose
    private Double area;
    @SerializedName("KadasterType")
    @Expose
    private Integer kadasterType;
    /**
     * Primitive long: a missing or null LastSurveyDate leaves 0, because Gson does not assign null
     * to a primitive field, so a 0 here cannot be told apart from an absent value.
     */
    @SerializedName("LastSurveyDate")
    @Expose
    private long lastSurveyDate;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public Integer getKadasterType() {
        return kadasterType;
    }

    public void setKadasterType(Integer kadasterType) {
        this.kadasterType = kadasterType;
    }

    public long getLastSurveyDate() {
        return lastSurveyDate;
    }

    public void setLastSurveyDate(long lastSurveyDate) {
        this.lastSurveyDate = lastSurveyDate;
    }

    public String getKadasterTypeString(Context context) {
        String type;
        // Unboxing a null kadasterType here throws NullPointerException.
        switch (kadasterType) {
            case 0:
                type = context.getResources().getString(R.string.kadasterType_0);
                break;
            case 1:
                type = context.getResources().getString(R.string.kadasterType_1);
                break;
            case 2:
                type = context.getResources().getString(R.string.kadasterType_2);
                break;
            // Values outside 0 to 2, e.g. 7, return the ownershipType_00 resource; cases 0 to 2
            // use the same resources as Flat.
            default:
                type = context.getResources().getString(R.string.ownershipType_00);
        }
        return type;
    }

    /**
     * lastSurveyDate prints as the raw number, e.g. 0 when the key was absent.
     */
    @Override
    public String toString() {
        return "OtherFlat{" +
                "kadasterId=" + kadasterId +
                ", kadasterNum='" + kadasterNum + '\'' +
                ", address='" + address + '\'' +
                ", area=" + area +
                ", kadasterType=" + kadasterType +
                ", lastSurveyDate=" + lastSurveyDate +
                '}';
    }
}
