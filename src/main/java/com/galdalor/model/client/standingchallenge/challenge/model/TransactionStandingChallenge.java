/*
 * Result of a challenge call, filled by Gson from the response body by field name. If the JSON has
 * no authenticated value it stays false, and a missing additions object leaves additions null.
 */
package com.galdalor.model.client.standingchallenge.challenge.model;

import com.galdalor.model.client.challenge.model.SubmitPaymentResponseAdditions;

public final class TransactionStandingChallenge {

    private boolean authenticated;
    private SubmitPaymentResponseAdditions additions;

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
