/*
 * Holds one entry of a Flat's Owners list: the PartId, RegLicNumber and PartName values, an
 * ownership type, voting and connection flags, a phone, and two nested lists of OtherFlat and
 * Survey entries. Gson fills the whole tree from the getflats reply. getOwnershipTypeString maps
 * ownershipType to a localized label through an Android Context.
 */
package com.lanronia.kvorumcrm.network.model.flat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanronia.kvorumcrm.R;

import java.util.List;

@SuppressWarnings("unused")
public class Owner {
    @SerializedName("PartId")
    @Expose
    private Integer partId;
    @SerializedName("RegLicNumber")
    @Expose
    private String regLicNumber;
    @SerializedName("OwnershipType")
    @Expose
    private Integer ownershipType;
    @SerializedName("PartName")
    @Expose
    private String partName;
    /**
     * Boxed Booleans give three states: true, false, or null when the key is absent; unboxing a
     * null in a condition throws NullPointerException.
     */
    @SerializedName("Voted")
    @Expose
    private Boolean voted;
    @SerializedName("Connected")
    @Expose
    private Boolean connected;
    /**
     * A single phone string, unlike the Phones list on Flat.
     */
    @SerializedName("Phone")
    @Expose
    private String phone;
    /**
     * JSON key OtherPremises maps to otherFlat and SurveyResultModel maps to surveyList; both stay
     * null, not empty, when their key is missing.
     */
    @SerializedName("OtherPremises")
    @Expose
    private List<OtherFlat> otherFlat = null;
    @SerializedName("SurveyResultModel")
    @Expose
    private List<Survey> surveyList = null;

    public Integer getPartId() {
        return partId;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    public String getRegLicNumber() {
        return regLicNumber;
    }

    public void setRegLicNumber(String regLicNumber) {
        this.regLicNumber = regLicNumber;
    }

    public Integer getOwnershipType() {
        return ownershipType;
    }

    public void setOwnershipType(Integer ownershipType) {
        this.ownershipType = ownershipType;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public Boolean getVoted() {
        return voted;
    }

    public void setVoted(Boolean voted) {
        this.voted = voted;
    }

    public Boolean getConnected() {
        return connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<OtherFlat> getOtherFlat() {
        return otherFlat;
    }

    public void setOtherFlat(List<OtherFlat> otherFlat) {
        this.otherFlat = otherFlat;
    }

    public List<Survey> getSurveyList() {
        return surveyList;
    }

    public void setSurveyList(List<Survey> surveyList) {
        this.surveyList = surveyList;
    }

    public String getOwnershipTypeString(Context context) {
        String type;
        // ownershipType must be non-null, because unboxing null for the switch throws
        // NullPointerException.
        switch (ownershipType) {
            case 0:
                type = context.getResources().getString(R.string.ownershipType_0);
                break;
            case 1:
                type = context.getResources().getString(R.string.ownershipType_1);
                break;
            case 2:
                type = context.getResources().getString(R.string.ownershipType_2);
                break;
            case 3:
                type = context.getResources().getString(R.string.ownershipType_3);
                break;
            // Any value outside 0 to 3, e.g. -1 or 4, falls here and returns the ownershipType_00
            // resource.
            default:
                type = context.getResources().getString(R.string.ownershipType_00);

        }
        return type;
    }

    /**
     * The nested lists print through their elements' toString, so one Owner can produce a long
     * line.
     */
    @Override
    public String toString() {
        return "Owner{" +
                "partId=" + partId +
                ", regLicNumber='" + regLicNumber + '\'' +
                ", ownershipType=" + ownershipType +
                ", partName='" + partName + '\'' +
                ", voted=" + voted +
                ", connected=" + connected +
                ", phone='" + phone + '\'' +
                ", otherFlat=" + otherFlat +
                ", surveyList=" + surveyList +
                '\'' +
                '}';
    }
}
