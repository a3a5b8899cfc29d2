package com.galdalor.android.client.paymentorder.dto;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The priority of a payment instruction (instructionPriority).
 */
public enum InstructionPriority {

    @SerializedName("NORM")
    NORM,

    @SerializedName("HIGH")
    HIGH;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static InstructionPriority fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (InstructionPriority item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = InstructionPriority.class.getField(item.name()).getAnnotation(SerializedName.class);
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
