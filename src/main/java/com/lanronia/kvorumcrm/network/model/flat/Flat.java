/*
 * Holds one entry of the getflats reply's data list, with its KadasterNum values, place in the
 * house, owners, phones and email, each field bound to a JSON key by @SerializedName. Gson parses
 * the nested Owner objects, and through them the OtherFlat and Survey lists, in the same pass.
 * getTypeFlatString turns the numeric kadasterType into a localized label, so it needs an Android
 * Context to reach string resources.
 */
package com.lanronia.kvorumcrm.network.model.flat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanronia.kvorumcrm.R;

import java.util.List;

@SuppressWarnings("unused")
public class Flat {

    @SerializedName("KadasterNumHouse")
    @Expose
    private String kadasterNumHouse;
    @SerializedName("KadasterNum")
    @Expose
    private String kadasterNum;
    /**
     * Long here, unlike the Integer KadasterId in Address and OtherFlat, so larger ids in this
     * reply fit.
     */
    @SerializedName("KadasterId")
    @Expose
    private Long kadasterId;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("KadasterType")
    @Expose
    private Integer kadasterType;
    /**
     * Floor and Section are strings, so non-numeric values from the server are kept as sent.
     */
    @SerializedName("Floor")
    @Expose
    private String floor;
    @SerializedName("Section")
    @Expose
    private String section;
    /**
     * visitResultType is only parsed and printed here; nothing in this class interprets its
     * values.
     */
    @SerializedName("VisitResultType")
    @Expose
    private Integer visitResultType;
    /**
     * The explicit null is the same as the default: a missing Owners or Phones key leaves the list
     * null, not empty, so callers must check it before iterating.
     */
    @SerializedName("Owners")
    @Expose
    private List<Owner> owners = null;
    @SerializedName("Phones")
    @Expose
    private List<String> phones = null;
    @SerializedName("Email")
    @Expose
    private String email;

    public String getKadasterNum() {
        return kadasterNum;
    }

    public void setKadasterNum(String kadasterNum) {
        this.kadasterNum = kadasterNum;
    }

    public Long getKadasterId() {
        return kadasterId;
    }

    public void setKadasterId(Long kadasterId) {
        this.kadasterId = kadasterId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getKadasterType() {
        return kadasterType;
    }

    public void setKadasterType(Integer kadasterType) {
        this.kadasterType = kadasterType;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    @SuppressWarnings("unused")
    public Integer getVisitResultType() {
        return visitResultType;
    }

    public void setVisitResultType(Integer visitResultType) {
        this.visitResultType = visitResultType;
    }

    public List<Owner> getOwners() {
        return owners;
    }

    public void setOwners(List<Owner> owners) {
        this.owners = owners;
    }

    public String getKadasterNumHouse() {
        return kadasterNumHouse;
    }

    public void setKadasterNumHouse(String kadasterNumHouse) {
        this.kadasterNumHouse = kadasterNumHouse;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Unboxing kadasterType for the switch throws NullPointerException when it is null, so the
     * field must be set before this is called.
     */
    public String getTypeFlatString(Context context) {
        String type;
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
            // Any value other than 0, 1 or 2 falls here, e.g. kadasterType 5 returns the
            // kadasterType_00 resource.
            default:
                type = context.getResources().getString(R.string.kadasterType_00);
        }
        return type;
    }

    /**
     * String fields are quoted and lists use their own toString, so nested Owner objects print in
     * full.
     */
    @Override
    public String toString() {
        return "Flat{" +
                "kadasterNumHouse='" + kadasterNumHouse + '\'' +
                ", kadasterNum='" + kadasterNum + '\'' +
                ", kadasterId=" + kadasterId +
                ", address='" + address + '\'' +
                ", kadasterType=" + kadasterType +
                ", floor='" + floor + '\'' +
                ", section='" + section + '\'' +
                ", visitResultType=" + visitResultType +
                ", owners=" + owners +
                ", phones=" + phones +
                ", email='" + email + '\'' +
                '}';
    }

}
