/*
 * Lists the three states a consent can have, and each state keeps its own name as text.
 */
package com.galdalor.model.client.consent;

public enum ConsentStatus {

    ACTIVE("ACTIVE"),
    REVOKED("REVOKED"),
    EXPIRED("EXPIRED"),;

    private final String status;

    ConsentStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return status;
    }
}
