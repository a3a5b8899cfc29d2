package com.galdalor.android.client.paymentorder.dto.a2a;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of an account at another bank (external accounts, accountType).
 */
public enum AccountType {

    @SerializedName("CHECKING")
    CHECKING,

    @SerializedName("SAVINGS")
    SAVINGS;

    /**
     * The constant with this name or wire value (case ignored), or null for null or unknown text.
     */
    @Nullable
    public static AccountType fromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (AccountType item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
            try {
                SerializedName wire = AccountType.class.getField(item.name()).getAnnotation(SerializedName.class);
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
