package com.galdalor.android.client.paymentorder.dto;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The role of a party in a payment (role).
 */
public enum InvolvedPartyRole {

    @SerializedName("CREDITOR")
    CREDITOR,

    @SerializedName("DEBTOR")
    DEBTOR;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static InvolvedPartyRole fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (InvolvedPartyRole item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = InvolvedPartyRole.class.getField(item.name()).getAnnotation(SerializedName.class);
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
