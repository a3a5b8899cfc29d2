package com.galdalor.android.client.paymentorder.dto.a2a;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The status of an account at another bank (external accounts, status).
 */
public enum ExternalAccountStatus {

    @SerializedName("ACTIVE")
    ACTIVE,

    @SerializedName("INACTIVE")
    INACTIVE,

    @SerializedName("PENDING")
    PENDING;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static ExternalAccountStatus fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (ExternalAccountStatus item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = ExternalAccountStatus.class.getField(item.name()).getAnnotation(SerializedName.class);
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
