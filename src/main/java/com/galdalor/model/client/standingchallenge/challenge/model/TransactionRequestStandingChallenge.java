/*
 * Holds the three string values sent as the challenge request body. StandingChallengeClient
 * serialises an instance with a default Gson, which writes the private fields under their own
 * names, so renaming a field changes the JSON key that is sent. Values can come from the
 * three-argument constructor or the setters, and any field left null is left out of the JSON.
 */
package com.galdalor.model.client.standingchallenge.challenge.model;

public final class TransactionRequestStandingChallenge {
    private String standingOrderTmpId;
    private String dynamicOtp;
    private String eigUserId;

    /**
     * Constructor.
     */
    public TransactionRequestStandingChallenge() {
    }

    /**
     * Constructor.
     *
     * @param standingOrderTmpId the standingOrderId.
     * @param dynamicOtp         the OTP.
     * @param eigUserId          the user id.
     */
    public TransactionRequestStandingChallenge(String standingOrderTmpId, String dynamicOtp, String eigUserId) {
        this.standingOrderTmpId = standingOrderTmpId;
        this.dynamicOtp = dynamicOtp;
        this.eigUserId = eigUserId;
    }

    public String getDynamicOtp() {
        return dynamicOtp;
    }

    public String getEigUserId() {
        return eigUserId;
    }

    public String getStandingOrderTmpId() {
        return standingOrderTmpId;
    }

    public void setDynamicOtp(String dynamicOtp) {
        this.dynamicOtp = dynamicOtp;
    }

    public void setEigUserId(String eigUserId) {
        this.eigUserId = eigUserId;
    }

    public void setStandingOrderTmpId(String standingOrderTmpId) {
        this.standingOrderTmpId = standingOrderTmpId;
    }
}
