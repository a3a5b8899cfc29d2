/*
 * Result of an edit-profile challenge submission: whether it authenticated, plus extra attempt
 * data. Gson fills it directly from the field names, since there are no annotations. It has no
 * constructor, so Gson uses the implicit one.
 */
package com.galdalor.model.client.editProfileChallenge.model;

public final class SubmitEditProfileResponse {

    /**
     * Stays false when the JSON lacks an authenticated key, which looks the same as an explicit
     * false.
     */
    private boolean authenticated;
    private SubmitEditProfileResponseAdditions additions;

    /**
     * @return The additions
     */
    public SubmitEditProfileResponseAdditions getAdditions() {
        return additions;
    }

    /**
     * @return The authenticated
     */
    public boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * @param additions The additions
     */
    public void setAdditions(SubmitEditProfileResponseAdditions additions) {
        this.additions = additions;
    }

    /**
     * @param authenticated The authenticated
     */
    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
