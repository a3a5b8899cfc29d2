/*
 * Holds the optional task and reference fields that travel with a message request as its
 * "additions" object, mapped by Gson to JSON keys of the same names. Values are plain strings and
 * boxed integers kept exactly as given, with no parsing or checks, so any field not set stays
 * null. Callers fill it through one of the constructors, each of which sets a different subset,
 * and then through the setters. RootMessageRequestExtended holds one instance and writes it into a
 * Parcel with writeSerializable, which is why the class and every field type are Serializable.
 */
package com.galdalor.model.client.messageCenter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String or an Integer, and both are Serializable, so the whole object can go
 * through Java serialization when a RootMessageRequestExtended is parcelled.
 */
public final class Additions implements Serializable {
    
    @SerializedName("arrangementId")
    @Expose
    private String arrangementId;
    
    @SerializedName("externalMsgID")
    @Expose
    private String externalMsgID;
    
    @SerializedName("productGroup")
    @Expose
    private String productGroup;
    
    /**
     * Boxed Integer rather than int, like every numeric field here, so a key absent from the JSON
     * or never set stays null instead of becoming 0, and Gson's default output leaves it out.
     */
    @SerializedName("productID")
    @Expose
    private Integer productID;
    
    @SerializedName("referenceId")
    @Expose
    private String referenceId;
    
    @SerializedName("referenceType")
    @Expose
    private String referenceType;
    
    @SerializedName("taskAccountIBAN")
    @Expose
    private String taskAccountIBAN;
    
    @SerializedName("taskAdditionalInfo")
    @Expose
    private String taskAdditionalInfo;
    
    /**
     * The amount is kept as text, with its currency code in the separate taskAmountCurrencyISO
     * field; no number parsing or rounding happens in this class, so the string reaches the JSON
     * exactly as set.
     */
    @SerializedName("taskAmount")
    @Expose
    private String taskAmount;
    
    @SerializedName("taskAmountCurrencyISO")
    @Expose
    private String taskAmountCurrencyISO;
    
    @SerializedName("taskCardPAN")
    @Expose
    private String taskCardPAN;
    
    @SerializedName("taskDescription")
    @Expose
    private String taskDescription;
    
    @SerializedName("taskEndResult")
    @Expose
    private Integer taskEndResult;
    
    @SerializedName("taskEndResultSatisfaction")
    @Expose
    private Integer taskEndResultSatisfaction;
    
    @SerializedName("taskFlags")
    @Expose
    private String taskFlags;
    
    @SerializedName("taskImportance")
    @Expose
    private Integer taskImportance;
    
    @SerializedName("taskInitiator")
    @Expose
    private String taskInitiator;
    
    @SerializedName("taskOwnerGroup")
    @Expose
    private String taskOwnerGroup;
    
    @SerializedName("taskOwnerOrgUnitSM")
    @Expose
    private Integer taskOwnerOrgUnitSM;
    
    @SerializedName("taskOwnerUserNo")
    @Expose
    private Integer taskOwnerUserNo;
    
    @SerializedName("taskSenderContactInfo")
    @Expose
    private String taskSenderContactInfo;
    
    /**
     * These integer status codes pass through untouched; nothing here checks their range or gives
     * them a meaning.
     */
    @SerializedName("taskStatusInternal")
    @Expose
    private Integer taskStatusInternal;
    
    @SerializedName("taskStatusMain")
    @Expose
    private Integer taskStatusMain;
    
    @SerializedName("taskSubject")
    @Expose
    private String taskSubject;
    
    @SerializedName("taskTopic")
    @Expose
    private String taskTopic;
    
    /**
     * The three date fields are plain strings; no format is parsed or checked here, so whatever
     * text is set is what Gson writes.
     */
    @SerializedName("taskValidFrom")
    @Expose
    private String taskValidFrom;
    
    @SerializedName("taskValidTo")
    @Expose
    private String taskValidTo;
    
    @SerializedName("taskValueDate")
    @Expose
    private String taskValueDate;

    /**
     * Leaves every field null; Gson can use it to create the instance before filling in fields
     * from the JSON, and callers can use it before calling the setters.
     */
    public Additions() {
    }

    /**
     * Sets only topic, description and subject; every other field stays null and is left out of
     * Gson's default output.
     */
    public Additions(String taskTopic, String taskDescription, String taskSubject) {
        this.taskTopic = taskTopic;
        this.taskDescription = taskDescription;
        this.taskSubject = taskSubject;
    }

    /**
     * Sets the same three text fields plus the account and card strings, stored as given.
     */
    public Additions(String taskTopic, String taskDescription, String taskSubject, String taskAccountIBAN,
            String taskCardPAN) {
        this.taskTopic = taskTopic;
        this.taskDescription = taskDescription;
        this.taskSubject = taskSubject;
        this.taskAccountIBAN = taskAccountIBAN;
        this.taskCardPAN = taskCardPAN;
    }

    /**
     * Adds the reference id, the reference type and the arrangement id to the five fields of the
     * previous constructor; the remaining task fields stay null.
     */
    public Additions(String taskTopic, String taskDescription, String taskSubject, String taskAccountIBAN,
            String taskCardPAN, String referenceId, String referenceType, String arrangementId) {
        this.taskTopic = taskTopic;
        this.taskDescription = taskDescription;
        this.taskSubject = taskSubject;
        this.taskAccountIBAN = taskAccountIBAN;
        this.taskCardPAN = taskCardPAN;
        this.referenceId = referenceId;
        this.referenceType = referenceType;
        this.arrangementId = arrangementId;
    }

    /**
     * Sets every field except arrangementId, referenceId and referenceType, which stay null until
     * their setters are called. The parameter order differs from the field order, and many
     * neighbouring parameters are Strings, so a swapped argument still compiles; match each
     * argument to its parameter by name.
     */
    public Additions(Integer taskStatusInternal, String taskValidTo, String taskSenderContactInfo, Integer productID,
            String taskFlags, String taskTopic, String taskDescription, String taskSubject, Integer taskOwnerUserNo,
            String taskOwnerGroup, Integer taskStatusMain, String taskInitiator, Integer taskImportance,
            String productGroup, Integer taskOwnerOrgUnitSM, String externalMsgID, Integer taskEndResult,
            String taskValidFrom, String taskAdditionalInfo, Integer taskEndResultSatisfaction, String taskAccountIBAN,
            String taskCardPAN, String taskAmount, String taskAmountCurrencyISO, String taskValueDate) {
        this.taskStatusInternal = taskStatusInternal;
        this.taskValidTo = taskValidTo;
        this.taskSenderContactInfo = taskSenderContactInfo;
        this.productID = productID;
        this.taskFlags = taskFlags;
        this.taskTopic = taskTopic;
        this.taskDescription = taskDescription;
        this.taskSubject = taskSubject;
        this.taskOwnerUserNo = taskOwnerUserNo;
        this.taskOwnerGroup = taskOwnerGroup;
        this.taskStatusMain = taskStatusMain;
        this.taskInitiator = taskInitiator;
        this.taskImportance = taskImportance;
        this.productGroup = productGroup;
        this.taskOwnerOrgUnitSM = taskOwnerOrgUnitSM;
        this.externalMsgID = externalMsgID;
        this.taskEndResult = taskEndResult;
        this.taskValidFrom = taskValidFrom;
        this.taskAdditionalInfo = taskAdditionalInfo;
        this.taskEndResultSatisfaction = taskEndResultSatisfaction;
        this.taskAccountIBAN = taskAccountIBAN;
        this.taskCardPAN = taskCardPAN;
        this.taskAmount = taskAmount;
        this.taskAmountCurrencyISO = taskAmountCurrencyISO;
        this.taskValueDate = taskValueDate;
    }

    /**
     * Each getter returns the stored value or null; none of them supplies a default.
     */
    public String getArrangementId() {
        return arrangementId;
    }

    public String getExternalMsgID() {
        return externalMsgID;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public Integer getProductID() {
        return productID;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getTaskAccountIBAN() {
        return taskAccountIBAN;
    }

    public String getTaskAdditionalInfo() {
        return taskAdditionalInfo;
    }

    public String getTaskAmount() {
        return taskAmount;
    }

    public String getTaskAmountCurrencyISO() {
        return taskAmountCurrencyISO;
    }

    public String getTaskCardPAN() {
        return taskCardPAN;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public Integer getTaskEndResult() {
        return taskEndResult;
    }

    public Integer getTaskEndResultSatisfaction() {
        return taskEndResultSatisfaction;
    }

    public String getTaskFlags() {
        return taskFlags;
    }

    public Integer getTaskImportance() {
        return taskImportance;
    }

    public String getTaskInitiator() {
        return taskInitiator;
    }

    public String getTaskOwnerGroup() {
        return taskOwnerGroup;
    }

    public Integer getTaskOwnerOrgUnitSM() {
        return taskOwnerOrgUnitSM;
    }

    public Integer getTaskOwnerUserNo() {
        return taskOwnerUserNo;
    }

    public String getTaskSenderContactInfo() {
        return taskSenderContactInfo;
    }

    public Integer getTaskStatusInternal() {
        return taskStatusInternal;
    }

    public Integer getTaskStatusMain() {
        return taskStatusMain;
    }

    public String getTaskSubject() {
        return taskSubject;
    }

    public String getTaskTopic() {
        return taskTopic;
    }

    public String getTaskValidFrom() {
        return taskValidFrom;
    }

    public String getTaskValidTo() {
        return taskValidTo;
    }

    public String getTaskValueDate() {
        return taskValueDate;
    }

    /**
     * Each setter stores its value as given, null included, with no checks; a later call
     * overwrites an earlier one, including a value set through a constructor.
     */
    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public void setExternalMsgID(String externalMsgID) {
        this.externalMsgID = externalMsgID;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public void setProductID(Integer productID) {
        this.productID = productID;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public void setTaskAccountIBAN(String taskAccountIBAN) {
        this.taskAccountIBAN = taskAccountIBAN;
    }

    public void setTaskAdditionalInfo(String taskAdditionalInfo) {
        this.taskAdditionalInfo = taskAdditionalInfo;
    }

    public void setTaskAmount(String taskAmount) {
        this.taskAmount = taskAmount;
    }

    public void setTaskAmountCurrencyISO(String taskAmountCurrencyISO) {
        this.taskAmountCurrencyISO = taskAmountCurrencyISO;
    }

    public void setTaskCardPAN(String taskCardPAN) {
        this.taskCardPAN = taskCardPAN;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public void setTaskEndResult(Integer taskEndResult) {
        this.taskEndResult = taskEndResult;
    }

    public void setTaskEndResultSatisfaction(Integer taskEndResultSatisfaction) {
        this.taskEndResultSatisfaction = taskEndResultSatisfaction;
    }

    public void setTaskFlags(String taskFlags) {
        this.taskFlags = taskFlags;
    }

    public void setTaskImportance(Integer taskImportance) {
        this.taskImportance = taskImportance;
    }

    public void setTaskInitiator(String taskInitiator) {
        this.taskInitiator = taskInitiator;
    }

    public void setTaskOwnerGroup(String taskOwnerGroup) {
        this.taskOwnerGroup = taskOwnerGroup;
    }

    public void setTaskOwnerOrgUnitSM(Integer taskOwnerOrgUnitSM) {
        this.taskOwnerOrgUnitSM = taskOwnerOrgUnitSM;
    }

    public void setTaskOwnerUserNo(Integer taskOwnerUserNo) {
        this.taskOwnerUserNo = taskOwnerUserNo;
    }

    public void setTaskSenderContactInfo(String taskSenderContactInfo) {
        this.taskSenderContactInfo = taskSenderContactInfo;
    }

    public void setTaskStatusInternal(Integer taskStatusInternal) {
        this.taskStatusInternal = taskStatusInternal;
    }

    public void setTaskStatusMain(Integer taskStatusMain) {
        this.taskStatusMain = taskStatusMain;
    }

    public void setTaskSubject(String taskSubject) {
        this.taskSubject = taskSubject;
    }

    public void setTaskTopic(String taskTopic) {
        this.taskTopic = taskTopic;
    }

    public void setTaskValidFrom(String taskValidFrom) {
        this.taskValidFrom = taskValidFrom;
    }

    public void setTaskValidTo(String taskValidTo) {
        this.taskValidTo = taskValidTo;
    }

    public void setTaskValueDate(String taskValueDate) {
        this.taskValueDate = taskValueDate;
    }
}
