package com.galdalor.android.client.pfm.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Indicates whether the budget recurs monthly or is a one time only deal.
 */
public enum Frequency {

    /**
     * MONTHLY. Use this frequency, if the budget will recur monthly.
     */
    @SerializedName("MONTHLY")
    MONTHLY("MONTHLY"),
    /**
     * ONCE. Use this frequency, if the budget will be used only this one time.
     */
    @SerializedName("ONCE")
    ONCE("ONCE");

    private String frequencyValue;

    Frequency(String subType) {
        this.frequencyValue = subType;
    }

    /**
     * Creates the frequency representation from String. Strings should be from {@link Frequency}'s values,
     * for example {@code MONTHLY}.
     * The method ignores case sensitivity.
     *
     * @param source The name of the frequency
     * @return a Frequency that was represented by the specified String
     */
    public static Frequency fromString(String source) {
        // "monthly" or "Monthly" both give MONTHLY. An unknown or null source matches nothing and
        // throws IllegalArgumentException.
        for (Frequency type : Frequency.values()) {
            if (type.frequencyValue.equalsIgnoreCase(source)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No Frequency with name '" + source + "' was found");
    }

    public String getFrequencyValue() {
        return frequencyValue;
    }
}
