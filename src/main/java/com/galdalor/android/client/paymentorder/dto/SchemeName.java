package com.galdalor.android.client.paymentorder.dto;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The scheme an account identification is written in (schemeName).
 */
public enum SchemeName {

    @SerializedName("ID")
    ID,

    @SerializedName("IBAN")
    IBAN,

    @SerializedName("BBAN")
    BBAN,

    @SerializedName("EXTERNAL_ID")
    EXTERNAL_ID;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static SchemeName fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (SchemeName item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = SchemeName.class.getField(item.name()).getAnnotation(SerializedName.class);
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
