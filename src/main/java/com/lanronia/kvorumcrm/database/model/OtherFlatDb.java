/*
 * Mirrors an OtherFlat as a Realm object and converts it back, copying the same six fields in each
 * direction. It declares no primary key, so Realm cannot find or update these rows by key, and
 * each stored copy is a separate object.
 */
package com.lanronia.kvorumcrm.database.model;

import androidx.annotation.NonNull;

import com.lanronia.kvorumcrm.network.model.flat.OtherFlat;

import io.realm.RealmObject;

public class OtherFlatDb extends RealmObject {

    /**
     * Here kadasterId is an Integer, while FlatDb keeps kadasterId as a Long.
     */
    private Integer kadasterId;
    private String kadasterNum;
    private String address;
    private Double area;
    private Integer kadasterType;
    /**
     * Primitive long, so it defaults to 0 and can never be null, unlike the boxed fields beside
     * it.
     */
    private long lastSurveyDate;

    /**
     * Empty public constructor that Realm requires for loading stored rows.
     */
    public OtherFlatDb() {

    }

    /**
     * Fields are copied one to one; if getLastSurveyDate returns a boxed value, a null there
     * throws when it is assigned to the primitive field.
     */
    public OtherFlatDb(@NonNull OtherFlat otherFlat) {
        this.kadasterId = otherFlat.getKadasterId();
        this.kadasterNum = otherFlat.getKadasterNum();
        this.address = otherFlat.getAddress();
        this.area = otherFlat.getArea();
        this.kadasterType = otherFlat.getKadasterType();
        this.lastSurveyDate = otherFlat.getLastSurveyDate();
    }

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

    /**
     * Each call returns a new OtherFlat that holds the current field values.
     */
    public OtherFlat toOtherFlat() {
        OtherFlat otherFlat = new OtherFlat();
        otherFlat.setKadasterId(kadasterId);
        otherFlat.setKadasterNum(kadasterNum);
        otherFlat.setAddress(address);
        otherFlat.setArea(area);
        otherFlat.setKadasterType(kadasterType);
        otherFlat.setLastSurveyDate(lastSurveyDate);
        return otherFlat;
    }

    @Override
    public String toString() {
        return "OtherFlatDb{" +
                "kadasterId=" + kadasterId +
                ", kadasterNum='" + kadasterNum + '\'' +
                ", address='" + address + '\'' +
                ", area=" + area +
                ", kadasterType=" + kadasterType +
                ", lastSurveyDate=" + lastSurveyDate +
                '}';
    }
}
