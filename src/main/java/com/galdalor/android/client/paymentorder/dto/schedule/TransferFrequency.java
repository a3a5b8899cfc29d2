package com.galdalor.android.client.paymentorder.dto.schedule;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * How often a scheduled payment order runs (schedule.transferFrequency).
 */
public enum TransferFrequency {

    @SerializedName("ONCE")
    ONCE,

    @SerializedName("DAILY")
    DAILY,

    @SerializedName("WEEKLY")
    WEEKLY,

    @SerializedName("BIWEEKLY")
    BIWEEKLY,

    @SerializedName("MONTHLY")
    MONTHLY,

    @SerializedName("QUARTERLY")
    QUARTERLY,

    @SerializedName("YEARLY")
    YEARLY;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static TransferFrequency fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (TransferFrequency item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = TransferFrequency.class.getField(item.name()).getAnnotation(SerializedName.class);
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
