package com.galdalor.android.client.productsummary.dto.types;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * ISO 3166 country of an account holder (accountHolderCountry); the countries the bank serves.
 */
public enum CountryCode {

    @SerializedName("SI")
    SI,

    @SerializedName("HR")
    HR,

    @SerializedName("AT")
    AT,

    @SerializedName("DE")
    DE,

    @SerializedName("IT")
    IT,

    @SerializedName("HU")
    HU,

    @SerializedName("RS")
    RS,

    @SerializedName("BA")
    BA,

    @SerializedName("ME")
    ME,

    @SerializedName("MK")
    MK,

    @SerializedName("XK")
    XK;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static CountryCode fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (CountryCode item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = CountryCode.class.getField(item.name()).getAnnotation(SerializedName.class);
                if (wire != null && wire.value().equalsIgnoreCase(value)) {
                    return item;
                }
            } catch (NoSuchFieldException ignored) {
                // every constant is a field
            }
        }
        return null;
    }
}
