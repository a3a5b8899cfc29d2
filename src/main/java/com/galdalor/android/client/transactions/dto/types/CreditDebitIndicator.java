package com.galdalor.android.client.transactions.dto.types;

import com.google.gson.annotations.SerializedName;

/**
 * Types of credit debit indicator
 */

public enum CreditDebitIndicator {

    @SerializedName("CRDT")
    CRDT("CRDT"),

    @SerializedName("DBIT")
    DBIT("DBIT");

    private final String creditDebitIndicatorValue;

    /**
     * Constructor for enum
     *
     * @param creditDebitIndicatorValue: value for enum
     */
    CreditDebitIndicator(String creditDebitIndicatorValue) {
        this.creditDebitIndicatorValue = creditDebitIndicatorValue;
    }

    /**
     * Get enum of CreditDebitIndicator from string
     *
     * @param creditDebitIndicatorString: string value
     * @return CreditDebitIndicator enum
     */
    public static CreditDebitIndicator fromString(String creditDebitIndicatorString) {
        // The match ignores case, so "crdt" gives CRDT. A null or unknown value matches nothing
        // and ends in IllegalArgumentException.
        for (CreditDebitIndicator creditDebitIndicator : values()) {
            if (creditDebitIndicator.creditDebitIndicatorValue.equalsIgnoreCase(creditDebitIndicatorString)) {
                return creditDebitIndicator;
            }
        }
        throw new IllegalArgumentException("No CreditDebitIndicator with name '" + creditDebitIndicatorString + "' was found");
    }

    /**
     * gets the credit debit indicator type value
     *
     * @return credit debit indicator type value
     */
    public String getCreditDebitIndicatorValue() {
        return creditDebitIndicatorValue;
    }
}
