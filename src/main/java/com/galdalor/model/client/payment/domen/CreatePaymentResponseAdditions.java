package com.galdalor.model.client.payment.domen;

import java.io.Serializable;

/**
 * Дополнительная информация
 */
public final class CreatePaymentResponseAdditions implements Serializable {
    /**
     * Вызов идентификации
     */
    private String eigChallenge;
    /**
     * SCA авторизация требуемая или нет
     */
    private String scaRequired;
    /**
     * Id пользователя
     */
    private String eigUserId;
    /**
     * Tmp id при создании регулярной транзакции
     */
    private String standingOrderTmpId;
    /**
     * Флаг сохранения счёта
     */
    private String invoiceSaved;
    /**
     * Флаг сохранения контакта
     */
    private String contactSaved;

    /**
     * All six fields start as null. Only contactSaved and invoiceSaved have setters, so in code
     * the other four can be given only through a constructor.
     */
    public CreatePaymentResponseAdditions() {
        super();
    }

    /**
     * @param eigChallenge the eigChallenge to set
     * @param scaRequired the scaRequired to set
     * @param eigUserId the eigUserId to set
     */
    public CreatePaymentResponseAdditions(String eigChallenge, String scaRequired, String eigUserId) {
        // Leaves standingOrderTmpId, invoiceSaved and contactSaved null.
        super();
        this.eigChallenge = eigChallenge;
        this.scaRequired = scaRequired;
        this.eigUserId = eigUserId;
    }

    /**
     * @param eigChallenge the eigChallenge to set
     * @param scaRequired the scaRequired to set
     * @param eigUserId the eigUserId to set
     * @param standingOrderTmpId the standingOrderTmpId to set
     */
    public CreatePaymentResponseAdditions(String eigChallenge, String scaRequired, String eigUserId,
            String standingOrderTmpId) {
        // Leaves invoiceSaved and contactSaved null.
        super();
        this.eigChallenge = eigChallenge;
        this.scaRequired = scaRequired;
        this.eigUserId = eigUserId;
        this.standingOrderTmpId = standingOrderTmpId;
    }

    /**
     * @param eigChallenge the eigChallenge to set
     * @param scaRequired the scaRequired to set
     * @param eigUserId the eigUserId to set
     * @param standingOrderTmpId the standingOrderTmpId to set
     * @param invoiceSaved the invoiceSaved to set
     * @param contactSaved the contactSaved to set
     */
    public CreatePaymentResponseAdditions(String eigChallenge, String scaRequired, String eigUserId,
            String standingOrderTmpId, String invoiceSaved, String contactSaved) {
        // All six arguments are strings taken by position, so swapping two of them compiles and
        // silently swaps the values.
        super();
        this.eigChallenge = eigChallenge;
        this.scaRequired = scaRequired;
        this.eigUserId = eigUserId;
        this.standingOrderTmpId = standingOrderTmpId;
        this.invoiceSaved = invoiceSaved;
        this.contactSaved = contactSaved;
    }

    /**
     * @return the contactSaved
     */
    public String getContactSaved() {
        return contactSaved;
    }

    /**
     * @return the eigChallenge
     */
    public String getEigChallenge() {
        return eigChallenge;
    }

    /**
     * @return the eigUserId
     */
    public String getEigUserId() {
        return eigUserId;
    }

    /**
     * @return the invoiceSaved
     */
    public String getInvoiceSaved() {
        return invoiceSaved;
    }

    /**
     * @return the scaRequired
     */
    public String getScaRequired() {
        // scaRequired and the saved flags are strings, not booleans, so callers compare the text
        // themselves. Null means no value was given.
        return scaRequired;
    }

    /**
     * @return the standingOrderTmpId
     */
    public String getStandingOrderTmpId() {
        return standingOrderTmpId;
    }

    /**
     * @param contactSaved the contactSaved to set
     */
    public void setContactSaved(String contactSaved) {
        this.contactSaved = contactSaved;
    }

    /**
     * @param invoiceSaved the invoiceSaved to set
     */
    public void setInvoiceSaved(String invoiceSaved) {
        this.invoiceSaved = invoiceSaved;
    }
}
