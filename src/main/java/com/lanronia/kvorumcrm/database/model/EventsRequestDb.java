/*
 * Persists a pending events-save request in Realm and converts it back for sending. The
 * constructor that takes a SaveEventsRequest copies every request field one to one and assigns a
 * new random id. toSaveEventRequest copies the same ten fields back and leaves out id and isLocal,
 * which exist only in storage. Neither constructor sets isLocal, so it stays false until setLocal
 * is called.
 */
package com.lanronia.kvorumcrm.database.model;

import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsRequest;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class EventsRequestDb extends RealmObject {

    /**
     * Random on each construction, so every converted request becomes its own row even when two
     * requests carry identical data.
     */
    @PrimaryKey
    private String id;
    private String username;
    /**
     * Numeric fields are boxed, so a null from the request passes through and is stored as null
     * instead of failing on unboxing.
     */
    private Integer surveyResultId;
    private Integer partId;
    private Long kadasterId;
    private String surveyeeName;
    private Integer visitResultType;
    private Boolean rented;
    private String contacts;
    private String comment;
    private Long surveyDate;
    /**
     * Primitive flag with a false default; toString prints it, but the converted request does not
     * carry it.
     */
    private boolean isLocal = false;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads stored rows.
     */
    public EventsRequestDb() {
    }

    /**
     * The request argument must be non-null; each getter result is stored as is, nulls included.
     */
    public EventsRequestDb(SaveEventsRequest saveEventRequest) {
        this.id = UUID.randomUUID().toString();
        this.username = saveEventRequest.getUsername();
        this.surveyResultId = saveEventRequest.getSurveyResultId();
        this.partId = saveEventRequest.getPartId();
        this.kadasterId = saveEventRequest.getKadasterId();
        this.surveyeeName = saveEventRequest.getSurveyeeName();
        this.visitResultType = saveEventRequest.getVisitResultType();
        this.rented = saveEventRequest.getRented();
        this.contacts = saveEventRequest.getContacts();
        this.comment = saveEventRequest.getComment();
        this.surveyDate = saveEventRequest.getSurveyDate();
    }

    /**
     * Builds a fresh SaveEventsRequest on each call, so changing the returned object does not
     * touch the stored row.
     */
    public SaveEventsRequest toSaveEventRequest() {
        SaveEventsRequest saveEventsRequest = new SaveEventsRequest();
        saveEventsRequest.setUsername(username);
        saveEventsRequest.setSurveyResultId(surveyResultId);
        saveEventsRequest.setPartId(partId);
        saveEventsRequest.setKadasterId(kadasterId);
        saveEventsRequest.setSurveyeeName(surveyeeName);
        saveEventsRequest.setVisitResultType(visitResultType);
        saveEventsRequest.setRented(rented);
        saveEventsRequest.setContacts(contacts);
        saveEventsRequest.setComment(comment);
        saveEventsRequest.setSurveyDate(surveyDate);
        return saveEventsRequest;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getSurveyeeName() {
        return surveyeeName;
    }

    public void setSurveyeeName(String surveyeeName) {
        this.surveyeeName = surveyeeName;
    }

    public Integer getVisitResultType() {
        return visitResultType;
    }

    public void setVisitResultType(Integer visitResultType) {
        this.visitResultType = visitResultType;
    }

    public Boolean getRented() {
        return rented;
    }

    public void setRented(Boolean rented) {
        this.rented = rented;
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

    public Long getSurveyDate() {
        return surveyDate;
    }

    public void setSurveyDate(Long surveyDate) {
        this.surveyDate = surveyDate;
    }

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * This setter is the only way to turn the flag on, since neither constructor touches it.
     */
    public void setLocal(boolean local) {
        isLocal = local;
    }

    /**
     * Prints every field except the primary key id.
     */
    @Override
    public String toString() {
        return "EventsRequestDb{" +
                "username='" + username + '\'' +
                ", surveyResultId=" + surveyResultId +
                ", partId=" + partId +
                ", kadasterId=" + kadasterId +
                ", surveyeeName='" + surveyeeName + '\'' +
                ", visitResultType=" + visitResultType +
                ", rented=" + rented +
                ", contacts='" + contacts + '\'' +
                ", comment='" + comment + '\'' +
                ", surveyDate=" + surveyDate +
                ", isLocal=" + isLocal +
                '}';
    }
}
