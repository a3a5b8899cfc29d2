/*
 * Two account-balance notification modes, each carrying a fixed lowercase text code that getText
 * returns unchanged.
 */
package com.galdalor.model.view.widget.profile.util;

public enum AccountBalanceType {
    BELOWABOVE("belowabove"),
    PERIODICAL("periodical");

    private final String status;

    /**
     * @param status status
     */
    AccountBalanceType(String status) {
        this.status = status;
    }

    public String getText() {
        return this.status;
    }
}
