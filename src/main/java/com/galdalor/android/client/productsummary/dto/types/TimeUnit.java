/*
 * Enum of four time units, each holding a one-letter code, with a lookup from that code back to
 * its constant.
 */
package com.galdalor.android.client.productsummary.dto.types;

/**
 * TimeUnit values.
 */

public enum TimeUnit {
    D("D"), W("W"), M("M"), Y("Y");

    private final String timeUnitPrefix;

    TimeUnit(String timeUnitPrefix) {
        this.timeUnitPrefix = timeUnitPrefix;
    }

    public String getTimeUnit() {
        return timeUnitPrefix;
    }

    /**
     * Scans values() and ignores case, so "w" and "W" both give W; null or an unmatched code
     * throws IllegalArgumentException.
     */
    public static TimeUnit fromString(String keyName) {

        for (TimeUnit timeUnit : values()) {
            if (timeUnit.timeUnitPrefix.equalsIgnoreCase(keyName)) {
                return timeUnit;
            }
        }

        throw new IllegalArgumentException("No TimeUnit with name " + keyName + "was found");
    }
}
