package com.galdalor.android.client.paymentorder.dto;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The status of a payment order as the payment-order service reports it (status).
 */
public enum ApprovalStatus {

    @SerializedName("DRAFT")
    DRAFT,

    @SerializedName("ENTERED")
    ENTERED,

    @SerializedName("READY")
    READY,

    @SerializedName("APPROVED")
    APPROVED,

    @SerializedName("CANCELLED")
    CANCELLED,

    @SerializedName("CANCELLATION_PENDING")
    CANCELLATION_PENDING,

    @SerializedName("PROCESSED")
    PROCESSED,

    @SerializedName("REJECTED")
    REJECTED,

    @SerializedName("ACCEPTED")
    ACCEPTED,

    @SerializedName("EXECUTED")
    EXECUTED;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static ApprovalStatus fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (ApprovalStatus item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = ApprovalStatus.class.getField(item.name()).getAnnotation(SerializedName.class);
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
