/*
 * Holds the extra data of a challenge submission reply, read by Gson from the
 * remainingPaymentAttempts key.
 */
package com.galdalor.model.client.editProfileChallenge.model;

public final class SubmitEditProfileResponseAdditions {

    /**
     * Kept as a string, so callers must convert it before doing any numeric comparison.
     */
    private String remainingPaymentAttempts;

    /**
     * @return The remainingPaymentAttempts
     */
    public String getRemainingPaymentAttempts() {
        return remainingPaymentAttempts;
    }

    public void setRemainingPaymentAttempts(String remainingPaymentAttempts) {
        this.remainingPaymentAttempts = remainingPaymentAttempts;
    }

}
