package com.galdalor.android.client.paymentorder.dto;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a payment order runs once or on a schedule (paymentMode).
 */
public enum PaymentMode {

    @SerializedName("SINGLE")
    SINGLE,

    @SerializedName("RECURRING")
    RECURRING;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static PaymentMode fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (PaymentMode item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = PaymentMode.class.getField(item.name()).getAnnotation(SerializedName.class);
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
