/*
 * Lists the single-letter period units, written and read by Gson as those same letters, and turns
 * text back into a unit.
 */
package com.galdalor.android.client.accounts.dto;

import com.google.gson.annotations.SerializedName;

public enum Unit {
    @SerializedName("D")
    D("D"),
    @SerializedName("W")
    W("W"),
    @SerializedName("M")
    M("M"),
    @SerializedName("Y")
    Y("Y");

    private final String unitValue;

    Unit(String unitValue) {
        this.unitValue = unitValue;
    }

    public String getUnitValue() {
        return unitValue;
    }

    /**
     * Matches ignoring case, so "w" gives W. Any other text, including null, finds no match and
     * throws IllegalArgumentException.
     */
    public static Unit fromString(String unit) {
        for (Unit unitEnum : Unit.values()) {
            if (unitEnum.getUnitValue().equalsIgnoreCase(unit)) {
                return unitEnum;
            }
        }

        throw new IllegalArgumentException("No Unit with name '" + unit + "' was found");
    }
}
