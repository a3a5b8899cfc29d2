package com.galdalor.model.client.payment.domen;

/**
 * Ответ об успешном или не успешном создании платежа.
 * Содержит информацию об успешном или не успешном создании платежа.
 */
public final class CreatePaymentResponse {
    /**
     * Дополнительная информация
     */
    private CreatePaymentResponseAdditions additions;
    /**
     * Статус процесса обработки.
     */
    private String bankStatus;
    /**
     * Описание ошибки
     */
    private String errorDescription;
    /**
     * ID платежного обязательства
     */
    private String id;
    /**
     * Код причины, если состояние бизнес-процесса не нормальное.
     */
    private String reasonCode;
    /**
     * Текст причины, если состояние бизнес-процесса не нормальное.
     */
    private String reasonText;
    /**
     * Статус транзакции.
     */
    private String status;

    /**
     * @return the additions
     */
    public CreatePaymentResponseAdditions getAdditions() {
        // The same additions object is returned, not a copy, so changes made through it show up in
        // this response.
        return additions;
    }

    /**
     * @return the bankStatus
     */
    public String getBankStatus() {
        // Status and reason fields are plain strings kept exactly as set. Nothing here checks them
        // against a set of allowed values.
        return bankStatus;
    }

    /**
     * @return the errorDescription
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the reasonCode
     */
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * @return the reasonText
     */
    public String getReasonText() {
        return reasonText;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param additions the additions to set
     */
    public void setAdditions(CreatePaymentResponseAdditions additions) {
        // Null is accepted. None of the setters in this class validate their input.
        this.additions = additions;
    }

    /**
     * @param bankStatus the bankStatus to set
     */
    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    /**
     * @param errorDescription the errorDescription to set
     */
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param reasonCode the reasonCode to set
     */
    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * @param reasonText the reasonText to set
     */
    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
