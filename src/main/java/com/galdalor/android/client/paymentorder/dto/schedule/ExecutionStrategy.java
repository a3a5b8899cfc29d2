package com.galdalor.android.client.paymentorder.dto.schedule;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * What a schedule does when its date is not a working day (nonWorkingDayExecutionStrategy).
 */
public enum ExecutionStrategy {

    @SerializedName("BEFORE")
    BEFORE,

    @SerializedName("AFTER")
    AFTER,

    @SerializedName("NONE")
    NONE;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static ExecutionStrategy fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (ExecutionStrategy item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = ExecutionStrategy.class.getField(item.name()).getAnnotation(SerializedName.class);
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
