package com.galdalor.android.client.transactions.dto.types;

/**
 * Which forecast the turnovers call asks for; sent as the "forecast" query value.
 */
public enum Forecast {
    NONE("NONE"),
    LINEAR("LINEAR");

    private final String serializedName;

    Forecast(String serializedName) {
        this.serializedName = serializedName;
    }

    public String serialize() {
        return serializedName;
    }
}
