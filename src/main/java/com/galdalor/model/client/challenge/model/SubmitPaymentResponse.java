package com.galdalor.model.client.challenge.model;

/**
 * This is the model Class of the challenge used on challenge and payment flow
 */
public final class SubmitPaymentResponse {

    private SubmitPaymentResponseAdditions additions;
    /**
     * Stays false when the reply has no authenticated key; additions stays null when absent.
     */
    private boolean authenticated;

    public SubmitPaymentResponseAdditions getAdditions() {
        return additions;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAdditions(SubmitPaymentResponseAdditions additions) {
        this.additions = additions;
    }


    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
