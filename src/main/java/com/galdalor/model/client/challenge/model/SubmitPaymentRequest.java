/*
 * Holds paymentOrderId, dynamicOtp and eigUserId, which ChallengeClient turns into the JSON body
 * of its POST.
 */
package com.galdalor.model.client.challenge.model;

/**
 * This is the model Class of the challenge used on challenge and payment flow
 */
public final class SubmitPaymentRequest {

    /**
     * Gson uses these field names as the JSON keys, so renaming a field changes what the server
     * receives; a null field is left out of the body.
     */
    private String paymentOrderId;
    private String dynamicOtp;
    private String eigUserId;

    public SubmitPaymentRequest(String paymentOrderId, String dynamicOtp, String eigUserId) {
        this.paymentOrderId = paymentOrderId;
        this.dynamicOtp = dynamicOtp;
        this.eigUserId = eigUserId;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public SubmitPaymentRequest() {
    }

    public String getDynamicOtp() {
        return dynamicOtp;
    }

    public String getEigUserId() {
        return eigUserId;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setDynamicOtp(String dynamicOtp) {
        this.dynamicOtp = dynamicOtp;
    }

    public void setEigUserId(String eigUserId) {
        this.eigUserId = eigUserId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }
}
