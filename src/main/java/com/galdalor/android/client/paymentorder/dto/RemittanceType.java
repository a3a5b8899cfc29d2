package com.galdalor.android.client.paymentorder.dto;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * How remittance information is structured (remittanceInformation.type).
 */
public enum RemittanceType {

    @SerializedName("UNSTRUCTURED")
    UNSTRUCTURED,

    @SerializedName("STRUCTURED")
    STRUCTURED;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static RemittanceType fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (RemittanceType item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = RemittanceType.class.getField(item.name()).getAnnotation(SerializedName.class);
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
