package com.lanronia.kvorumcrm.network.model.save_events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanronia.kvorumcrm.Prefs;

/**
 * Gson request body for saving one visit event; Survey's constructor copies it into a local
 * record, including the isLocal flag. isLocal and surveyType have no Gson annotations, unlike the
 * other fields.
 */
public class SaveEventsRequest {

    @SerializedName("Username")
    @Expose
    private String username;
    @SerializedName("SurveyResultId")
    @Expose
    private Integer surveyResultId;
    @SerializedName("PartId")
    @Expose
    private Integer partId;
    @SerializedName("KadasterId")
    @Expose
    private Long kadasterId;
    @SerializedName("SurveyeeName")
    @Expose
    private String surveyeeName;
    @SerializedName("VisitResultType")
    @Expose
    private Integer visitResultType;
    @SerializedName("Rented")
    @Expose
    private Boolean rented;
    @SerializedName("Contacts")
    @Expose
    private String contacts;
    @SerializedName("Comment")
    @Expose
    private String comment;
    @SerializedName("SurveyDate")
    @Expose
    private Long surveyDate;

    /*Свойство, указывающее что визит локальный*/
    private boolean isLocal = false;

    /*Тип*/
    private int surveyType = 0;

    public SaveEventsRequest() {
    }

    /**
     * Sets surveyType to 1, while the no-arg constructor leaves it 0 and username null. username
     * is read from preferences once, here, so a later change to the stored login does not reach an
     * existing request; only setUsername does.
     */
    public SaveEventsRequest(Integer surveyResultId, Integer partId, Long kadasterId, String surveyeeName,
                             Integer visitResultType, Boolean rented, String contacts, String comment, Long surveyDate) {
        //Заполняем поле имени значением сохраненным в настройках
        this.username = Prefs.getPrefs().getString("PrefLogin");
        this.surveyResultId = surveyResultId;
        this.partId = partId;
        this.kadasterId = kadasterId;
        this.surveyeeName = surveyeeName;
        this.visitResultType = visitResultType;
        this.rented = rented;
        this.contacts = contacts;
        this.comment = comment;
        this.surveyDate = surveyDate;
        this.surveyType = 1;
    }

    /**
     * Уникальный идентификатор записи.
     *
     * @return The surveyResultId
     */
    public Integer getSurveyResultId() {
        return surveyResultId;
    }

    /**
     * @param surveyResultId The SurveyResultId
     */
    public void setSurveyResultId(Integer surveyResultId) {
        this.surveyResultId = surveyResultId;
    }

    /**
     * Идентификатор участка.
     *
     * @return The partId
     */
    public Integer getPartId() {
        return partId;
    }

    /**
     * @param partId The PartId
     */
    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    /**
     * Идентификатор квартиры на участке.
     *
     * @return The kadasterId
     */
    public Long getKadasterId() {
        return kadasterId;
    }

    /**
     * @param kadasterId The KadasterId
     */
    public void setKadasterId(Long kadasterId) {
        this.kadasterId = kadasterId;
    }

    /**
     * Имя с кем был произведен контакт
     *
     * @return The surveyeeName
     */
    public String getSurveyeeName() {
        return surveyeeName;
    }

    /**
     * @param surveyeeName The SurveyeeName
     */
    public void setSurveyeeName(String surveyeeName) {
        this.surveyeeName = surveyeeName;
    }

    /**
     * Тип результата
     *
     * @return The visitResultType
     */
    public Integer getVisitResultType() {
        return visitResultType;
    }

    /**
     * @param visitResultType The VisitResultType
     */
    public void setVisitResultType(Integer visitResultType) {
        this.visitResultType = visitResultType;
    }

    /**
     * Флаг, означает что квартира является сданной
     *
     * @return The rented
     */
    public Boolean getRented() {
        return rented;
    }

    /**
     * @param rented The Rented
     */
    public void setRented(Boolean rented) {
        this.rented = rented;
    }

    /**
     * Строка контактов
     *
     * @return The contacts
     */
    public String getContacts() {
        return contacts;
    }

    /**
     * @param contacts The Contacts
     */
    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    /**
     * @return The comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment The Comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Дата результата.
     *
     * @return The surveyDate
     */
    public Long getSurveyDate() {
        return surveyDate;
    }

    /**
     * @param surveyDate The SurveyDate
     */
    public void setSurveyDate(Long surveyDate) {
        this.surveyDate = surveyDate;
    }

    /**
     * Возвращает имя пользователя
     *
     * @return
     */
    public String getUsername() {
        return username;
    }

    /**
     * Устанавливает имя пользователя
     *
     * @param username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Возвращает значение флага, указывающее что визит локальный
     *
     * @return
     */
    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Устанавливает значение флага, указывающее что визит локальный
     *
     * @param isLocal
     */
    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * surveyType is 0 by default and 1 after the full constructor. Survey's constructor does not
     * read it and sets its own surveyType to 1.
     */
    public int getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(int surveyType) {
        this.surveyType = surveyType;
    }

    /**
     * Unlike the other models, includes isLocal and surveyType.
     */
    @Override
    public String toString() {
        return "SaveEventsRequest{" +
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
                ", surveyType=" + surveyType +
                ", isLocal=" + isLocal +
                '}';
    }
}
