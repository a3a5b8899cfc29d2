/*
 * Maps a mode string to one of two channel modes, PAYMENT or LOGIN, each holding its lower-case
 * name.
 */
package com.galdalor.model.client.userchannel.model;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public enum UserChannelMode {
    PAYMENT("payment"), LOGIN("login");

    @NotNull
    String name;

    UserChannelMode(@NonNull String name) {
        this.name = name;
    }

    /**
     * Matching ignores case, so "Payment" gives PAYMENT, while null or any unknown value such as
     * "x" falls back to LOGIN.
     */
    public static UserChannelMode getEnum(String value) {
        if (PAYMENT.getName().equalsIgnoreCase(value)) return PAYMENT;
        if (LOGIN.getName().equalsIgnoreCase(value)) return LOGIN;
        return LOGIN;
    }

    @NotNull
    public String getName() {
        return name;
    }
}
