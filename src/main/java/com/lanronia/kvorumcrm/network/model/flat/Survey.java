/*
 * Holds one result record that Gson maps to and from JSON through the @SerializedName keys, plus
 * an isLocal flag that has no key of its own. An instance is built empty and filled by Gson or
 * setters, or built from a SaveEventsRequest. That constructor copies the request's fields and
 * sets a random id, call result 0 and survey type 1. The *String methods and getRenter turn the
 * numeric codes and the rented flag into display text. They read Android string resources through
 * the Context they are given, so they need a live Context.
 */
package com.lanronia.kvorumcrm.network.model.flat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsRequest;

import java.util.UUID;

public class Survey {

    /**
     * Boxed Integer, so it stays null when the JSON lacks the key; the SaveEventsRequest
     * constructor fills it from a random UUID hash rather than from the request's own id.
     */
    @SerializedName("SurveyResultId")
    @Expose
    private Integer surveyResultId;
    @SerializedName("PartId")
    @Expose
    private Integer partId;
    @SerializedName("KadasterId")
    @Expose
    private Long kadasterId;
    @SerializedName("SurveyDate")
    @Expose
    private Long surveyDate;
    /**
     * Read only by getSurveyTypeString, where 0, 1 and 2 have their own text and anything else
     * gets the fallback text.
     */
    @SerializedName("SurveyType")
    @Expose
    private Integer surveyType;
    @SerializedName("SurveyorName")
    @Expose
    private String surveyorName;
    @SerializedName("SurveyeeName")
    @Expose
    private String surveyeeName;
    @SerializedName("Rented")
    @Expose
    private Boolean rented;
    /**
     * Selects the text in getVisitResultTypeString; the request constructor also copies it into
     * surveyType before that is replaced.
     */
    @SerializedName("VisitResultType")
    @Expose
    private Integer visitResultType;
    @SerializedName("Contacts")
    @Expose
    private String contacts;
    @SerializedName("Comment")
    @Expose
    private String comment;
    /**
     * Selects the text in getCallResultTypeString; the request constructor sets it to 0 because
     * the request has no such field.
     */
    @SerializedName("CallResultType")
    @Expose
    private Integer callResultType;

    /*Свойство для локального визита*/
    private boolean isLocal = false;

    public Survey() {
    }

    /**
     * Copies the request field by field, so the request must be non-null; fields the request
     * leaves null stay null here, except callResultType and surveyType, which are always set.
     */
    public Survey(SaveEventsRequest eventsRequest) {
        // hashCode folds the 128-bit random UUID into an int, so the id may be negative or
        // positive, as the getter's note says.
        this.surveyResultId = UUID.randomUUID().hashCode();
        this.partId = eventsRequest.getPartId();
        this.kadasterId = eventsRequest.getKadasterId();
        this.surveyDate = eventsRequest.getSurveyDate();
        // This value is overwritten by setSurveyType(1) at the end of the constructor, so a record
        // built here always ends with surveyType 1.
        this.surveyType = eventsRequest.getVisitResultType();
        // The request's username, which that class fills from the PrefLogin preference, becomes
        // the surveyor name.
        this.surveyorName = eventsRequest.getUsername();
        this.surveyeeName = eventsRequest.getSurveyeeName();
        this.rented = eventsRequest.getRented();
        this.visitResultType = eventsRequest.getVisitResultType();
        this.contacts = eventsRequest.getContacts();
        this.comment = eventsRequest.getComment();
        // Carries the request's local flag over, since isLocal is not serialized and would
        // otherwise reset to false.
        this.isLocal = eventsRequest.isLocal();
        // Zero picks the callResultType_0 text, the same text the fallback in
        // getCallResultTypeString uses.
        this.callResultType = 0;
        this.setSurveyType(1);
    }

    /**
     * Уникальный идентификатор записи (может быть положительным или отрицательным).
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
     * @return The surveyType
     */
    public Integer getSurveyType() {
        return surveyType;
    }

    /**
     * @param surveyType The SurveyType
     */
    public void setSurveyType(Integer surveyType) {
        this.surveyType = surveyType;
    }

    /**
     * Имя Пользователя оставившего отчет.
     *
     * @return The surveyorName
     */
    public String getSurveyorName() {
        return surveyorName;
    }

    /**
     * @param surveyorName The SurveyorName
     */
    public void setSurveyorName(String surveyorName) {
        this.surveyorName = surveyorName;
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
     * Свойство, указывающее что визит локальный
     *
     * @return
     */
    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Устанавливает, свойство, указывающее что визит локальный
     *
     * @param isLocal
     */
    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Результат телефонного разговора
     *
     * @return The callResultType
     */
    public Integer getCallResultType() {
        return callResultType;
    }

    /**
     * @param callResultType The CallResultType
     */
    public void setCallResultType(Integer callResultType) {
        this.callResultType = callResultType;
    }

    /**
     * The switch unboxes visitResultType, so it must be non-null or a NullPointerException is
     * thrown; a code of 21 returns the visitResultType_21 text.
     */
    public String getVisitResultTypeString(Context context) {
        String visitResultTypeStr;
        switch (visitResultType) {
            case 0:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_0);
                break;
            case 11:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_11);
                break;
            case 13:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_13);
                break;
            case 14:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_14);
                break;
            case 21:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_21);
                break;
            case 22:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_22);
                break;
            case 23:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_23);
                break;
            case 24:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_24);
                break;
            case 31:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_31);
                break;
            case 32:
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_32);
                break;
            default:
                // Codes without a case, such as 12 or 33, show the same text as code 0.
                visitResultTypeStr = context.getResources().getString(R.string.visitResultType_0);
        }
        return visitResultTypeStr;
    }

    /**
     * Same scheme as the visit result lookup, but the code set differs: 12 and 33 are known here,
     * while 23 and 24 are not; callResultType must be non-null for the unboxing switch.
     */
    public String getCallResultTypeString(Context context) {
        String callResultTypeStr;
        switch (callResultType) {
            case 0:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_0);
                break;
            case 11:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_11);
                break;
            case 12:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_12);
                break;
            case 13:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_13);
                break;
            case 14:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_14);
                break;
            case 21:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_21);
                break;
            case 22:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_22);
                break;
            case 31:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_31);
                break;
            case 32:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_32);
                break;
            case 33:
                callResultTypeStr = context.getResources().getString(R.string.callResultType_33);
                break;

            default:
                // Unknown codes such as 23 return the text for 0, so they look the same as a zero
                // result.
                callResultTypeStr = context.getResources().getString(R.string.callResultType_0);

        }
        return callResultTypeStr;
    }

    /**
     * surveyType must be non-null because the switch unboxes it; a record made from a
     * SaveEventsRequest has 1 and gets the surveyType_1 text.
     */
    public String getSurveyTypeString(Context context) {
        String surveyTypeStr;
        switch (surveyType) {
            case 0:
                surveyTypeStr = context.getResources().getString(R.string.surveyType_0);
                break;
            case 1:
                surveyTypeStr = context.getResources().getString(R.string.surveyType_1);
                break;
            case 2:
                surveyTypeStr = context.getResources().getString(R.string.surveyType_2);
                break;
            default:
                // Uses surveyType_00, a separate resource from surveyType_0, so an unknown code
                // such as 5 is shown apart from code 0.
                surveyTypeStr = context.getResources().getString(R.string.surveyType_00);
        }
        return surveyTypeStr;
    }

    /**
     * The if unboxes rented, so it needs a non-null value; true gives the yes text and false gives
     * the no text.
     */
    public String getRenter(Context context) {
        if (rented)
            return context.getResources().getString(R.string.yes);
        else
            return context.getResources().getString(R.string.no);
    }

    @Override
    public String toString() {
        // Lists the JSON-mapped fields except callResultType and leaves out isLocal; string fields
        // are wrapped in single quotes.
        return "Survey{" +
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
                '}';
    }
}
