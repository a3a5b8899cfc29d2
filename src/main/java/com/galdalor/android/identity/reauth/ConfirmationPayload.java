/*
 * Gson payload serializing one status string under the confirmation_status key, e.g.
 * {"confirmation_status":"confirmed"}.
 */
package com.galdalor.android.identity.reauth;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class ConfirmationPayload {

    @SerializedName("confirmation_status")
    @NonNull
    private String confirmationStatus;

    public ConfirmationPayload(@NonNull String status) {
        confirmationStatus = status;
    }
}
