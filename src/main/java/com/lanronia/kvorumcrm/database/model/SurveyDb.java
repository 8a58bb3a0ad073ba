/*
 * Holds one survey result as a Realm object and copies it field by field to and from the network
 * Survey model. The converting constructor and toSurvey mirror each other across all thirteen
 * fields, so a field added on one side has to be added on the other and to toString, or it is lost
 * on the round trip. surveyResultId is the primary key. partId repeats the owning owner's id as a
 * plain value and is not checked against the OwnerDb list that holds the survey.
 */
package com.lanronia.kvorumcrm.database.model;

import androidx.annotation.NonNull;

import com.lanronia.kvorumcrm.network.model.flat.Survey;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SurveyDb extends RealmObject {

    // Survey id
    @PrimaryKey
    private Integer surveyResultId;

    // Id of owner
    private Integer partId;

    // Kadaster ID
    private Long kadasterId;

    // Survey datetime
    private Long surveyDate;

    // Type of survey
    private Integer surveyType;

    // Surveyor's full name
    private String surveyorName;

    // Surveyee's full name
    private String surveyeeName;

    // Rented or owned apartment
    private Boolean rented;

    // Survey result
    private Integer visitResultType;

    // Provided list of contacts
    private String contacts;

    // Survey comment
    private String comment;

    /**
     * Primitive, so unlike the boxed fields it can never be null and is false until set; toString
     * prints it last, after callResultType.
     */
    private boolean isLocal;

    /**
     * Copied to and from Survey like visitResultType; it is boxed, so it may be null.
     */
    private Integer callResultType;

    /**
     * survey must be non-null; values are copied unchanged with no checks, so a null
     * surveyResultId is carried into the primary key field.
     */
    public SurveyDb(@NonNull Survey survey) {
        super();
        setSurveyResultId(survey.getSurveyResultId());
        setPartId(survey.getPartId());
        setKadasterId(survey.getKadasterId());
        setSurveyDate(survey.getSurveyDate());
        setSurveyType(survey.getSurveyType());
        setSurveyorName(survey.getSurveyorName());
        setSurveyeeName(survey.getSurveyeeName());
        setRented(survey.getRented());
        setVisitResultType(survey.getVisitResultType());
        setContacts(survey.getContacts());
        setComment(survey.getComment());
        setLocal(survey.isLocal());
        setCallResultType(survey.getCallResultType());
    }

    /**
     * Realm requires this no-argument constructor; all fields start null except isLocal, which
     * starts false.
     */
    public SurveyDb() {
        super();
    }

    public Integer getSurveyResultId() {
        return surveyResultId;
    }

    public void setSurveyResultId(Integer surveyResultId) {
        this.surveyResultId = surveyResultId;
    }

    public Integer getPartId() {
        return partId;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    public Long getKadasterId() {
        return kadasterId;
    }

    public void setKadasterId(Long kadasterId) {
        this.kadasterId = kadasterId;
    }

    public Long getSurveyDate() {
        return surveyDate;
    }

    public void setSurveyDate(Long surveyDate) {
        this.surveyDate = surveyDate;
    }

    public Integer getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(Integer surveyType) {
        this.surveyType = surveyType;
    }

    public String getSurveyorName() {
        return surveyorName;
    }

    public void setSurveyorName(String surveyorName) {
        this.surveyorName = surveyorName;
    }

    public String getSurveyeeName() {
        return surveyeeName;
    }

    public void setSurveyeeName(String surveyeeName) {
        this.surveyeeName = surveyeeName;
    }

    public Boolean getRented() {
        return rented;
    }

    public void setRented(Boolean rented) {
        this.rented = rented;
    }

    public Integer getVisitResultType() {
        return visitResultType;
    }

    public void setVisitResultType(Integer visitResultType) {
        this.visitResultType = visitResultType;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Getter and setter pair as isLocal() and setLocal(), the names the converting constructor and
     * toSurvey rely on.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public Integer getCallResultType() {
        return callResultType;
    }

    public void setCallResultType(Integer callResultType) {
        this.callResultType = callResultType;
    }

    /**
     * Builds a new Survey from the current values. If this object is managed, the getters must be
     * read on the thread that owns its Realm. The returned Survey keeps no link to this record, so
     * later edits to either side are not shared.
     */
    public Survey toSurvey() {
        Survey survey = new Survey();
        survey.setSurveyResultId(getSurveyResultId());
        survey.setPartId(getPartId());
        survey.setKadasterId(getKadasterId());
        survey.setSurveyDate(getSurveyDate());
        survey.setSurveyType(getSurveyType());
        survey.setSurveyorName(getSurveyorName());
        survey.setSurveyeeName(getSurveyeeName());
        survey.setRented(getRented());
        survey.setVisitResultType(getVisitResultType());
        survey.setContacts(getContacts());
        survey.setComment(getComment());
        survey.setLocal(isLocal());
        survey.setCallResultType(getCallResultType());

        return survey;
    }

    @Override
    public String toString() {
        return "SurveyDb{" +
                "surveyResultId=" + surveyResultId +
                ", partId=" + partId +
                ", kadasterId=" + kadasterId +
                ", surveyDate=" + surveyDate +
                ", surveyType=" + surveyType +
                ", surveyorName='" + surveyorName + '\'' +
                ", surveyeeName='" + surveyeeName + '\'' +
                ", rented=" + rented +
                ", visitResultType=" + visitResultType +
                ", contacts='" + contacts + '\'' +
                ", comment='" + comment + '\'' +
                ", callResultType=" + callResultType +
                ", isLocal=" + isLocal +
                '}';
    }
}
