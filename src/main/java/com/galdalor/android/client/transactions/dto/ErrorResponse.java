/*
 * Holds the message and key of an error reply. Both stay null until they are set, either by a
 * setter or, for the message, by the one-argument constructor.
 */
package com.galdalor.android.client.transactions.dto;

import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;

/**
 * An error body of the transaction-manager: {message, key, errors[]}.
 */
public class ErrorResponse extends Additions {

    @Nullable
    private String message;

    @Nullable
    private String key;

    public ErrorResponse() {
    }

    /**
     * Only the message is set here; key stays null.
     */
    public ErrorResponse(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }
}
