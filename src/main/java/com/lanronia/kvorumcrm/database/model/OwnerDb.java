/*
 * Stores an owner record in the Realm database and converts it to and from the network Owner
 * model. The converting constructor copies the scalar fields and turns each nested OtherFlat and
 * Survey into its Realm counterpart. toOwner walks the same two lists in the other direction
 * through OtherFlatDb.toOtherFlat and SurveyDb.toSurvey. partId is the primary key, so it
 * identifies one stored owner.
 */
package com.lanronia.kvorumcrm.database.model;

import androidx.annotation.NonNull;

import com.lanronia.kvorumcrm.network.model.flat.OtherFlat;
import com.lanronia.kvorumcrm.network.model.flat.Owner;
import com.lanronia.kvorumcrm.network.model.flat.Survey;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class OwnerDb extends RealmObject {

    // Id of owner
    @PrimaryKey
    private Integer partId;

    // Registration number
    private String regLicNumber;

    // Type of ownership
    private Integer ownershipType;

    // Owner name
    private String partName;

    // Flag if owner voted
    private Boolean voted;

    // Flag if owner was connected
    private Boolean connected;

    // Contact phone
    private String phone;

    // Array of flats owned by this owner
    private RealmList<OtherFlatDb> otherFlat;

    // Array Surveys of this owner
    private RealmList<SurveyDb> surveyList;


    /**
     * Realm queries name fields by string, so this constant has to stay equal to the partId field
     * name; renaming the field without updating it breaks any query that uses the constant.
     */
    public static final String FIELD_PART_ID = "partId";

    /**
     * Realm needs a public no-argument constructor to create instances itself; objects made here
     * start with null fields and null lists.
     */
    public OwnerDb() {
        super();
    }

    /**
     * Builds an unmanaged copy of owner; owner.getOtherFlat() and owner.getSurveyList() must both
     * be non-null because they are iterated directly, and an empty source list gives an empty
     * RealmList.
     */
    public OwnerDb(@NonNull Owner owner) {
        super();
        setPartId(owner.getPartId());
        setRegLicNumber(owner.getRegLicNumber());
        setOwnershipType(owner.getOwnershipType());
        setPartName(owner.getPartName());
        setVoted(owner.getVoted());
        setConnected(owner.getConnected());
        setPhone(owner.getPhone());

        // A fresh list is set before the loop so the adds below have a target; each element
        // becomes a new OtherFlatDb, kept in the source order.
        setOtherFlat(new RealmList<>());
        for (OtherFlat otherFlat : owner.getOtherFlat()) {
            getOtherFlat().add(new OtherFlatDb(otherFlat));
        }

        setSurveyList(new RealmList<>());
        for (Survey survey : owner.getSurveyList()) {
            getSurveyList().add(new SurveyDb(survey));
        }
    }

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

    public RealmList<OtherFlatDb> getOtherFlat() {
        return otherFlat;
    }

    public void setOtherFlat(RealmList<OtherFlatDb> otherFlat) {
        this.otherFlat = otherFlat;
    }

    public RealmList<SurveyDb> getSurveyList() {
        return surveyList;
    }

    public void setSurveyList(RealmList<SurveyDb> surveyList) {
        this.surveyList = surveyList;
    }

    /**
     * Converts back into a plain Owner whose lists are new ArrayLists rather than this object's
     * RealmLists. Both lists must have been set, since a null list makes its loop throw. If this
     * object is managed by Realm, call it on the thread that owns its Realm.
     */
    public Owner toOwner() {
        Owner owner = new Owner();
        owner.setPartId(getPartId());
        owner.setRegLicNumber(getRegLicNumber());
        owner.setOwnershipType(getOwnershipType());
        owner.setPartName(getPartName());
        owner.setVoted(getVoted());
        owner.setConnected(getConnected());
        owner.setPhone(getPhone());

        List<OtherFlat> otherFlats = new ArrayList<>();
        for (OtherFlatDb otherFlatDb : getOtherFlat()) {
            otherFlats.add(otherFlatDb.toOtherFlat());
        }
        owner.setOtherFlat(otherFlats);

        List<Survey> surveys = new ArrayList<>();
        for (SurveyDb surveyDb : getSurveyList()) {
            surveys.add(surveyDb.toSurvey());
        }
        owner.setSurveyList(surveys);

        return owner;
    }

    @Override
    public String toString() {
        return "OwnerDb{" +
                "partId=" + partId +
                ", regLicNumber='" + regLicNumber + '\'' +
                ", ownershipType=" + ownershipType +
                ", partName='" + partName + '\'' +
                ", voted=" + voted +
                ", connected=" + connected +
                ", phone='" + phone + '\'' +
                ", otherFlat=" + otherFlat +
                ", surveyList=" + surveyList +
                '}';
    }
}
