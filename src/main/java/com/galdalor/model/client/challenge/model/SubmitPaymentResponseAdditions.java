/*
 * Nested part of a payment submission response, holding three text values that Gson fills by
 * matching JSON keys to field names.
 */
package com.galdalor.model.client.challenge.model;

/**
 * This is the model Class of the challenge used on challenge and payment flow
 */
public final class SubmitPaymentResponseAdditions {
    private String contactSaved;
    private String invoiceSaved;
    /**
     * Kept as a String, so a numeric count arrives unconverted and callers must parse it
     * themselves.
     */
    private String remainingPaymentAttempts;

    public String getContactSaved() {
        return contactSaved;
    }

    public String getInvoiceSaved() {
        return invoiceSaved;
    }

    public String getRemainingPaymentAttempts() {
        return remainingPaymentAttempts;
    }

    public void setContactSaved(String contactSaved) {
        this.contactSaved = contactSaved;
    }

    public void setInvoiceSaved(String invoiceSave) {
        this.invoiceSaved = invoiceSave;
    }

    public void setRemainingPaymentAttempts(String remainingPaymentAttempts) {
        this.remainingPaymentAttempts = remainingPaymentAttempts;
    }
}
