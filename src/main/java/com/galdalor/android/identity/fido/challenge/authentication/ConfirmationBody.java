/*
 * Gson-serialised body for a declined confirmation: mapDeclinedResponse fills it with a
 * user-declined or system-declined status and the redirect's error_description, under the
 * snake_case keys.
 */
package com.galdalor.android.identity.fido.challenge.authentication;

import com.google.gson.annotations.SerializedName;

/**
 * Decline error response body class
 */
public final class ConfirmationBody {

    @SerializedName("confirmation_status")
    private String confirmationStatus;

    @SerializedName("confirmation_error_description")
    private String confirmationErrorDescription;

    public ConfirmationBody(String status, String error) {
        this.confirmationStatus = status;
        this.confirmationErrorDescription = error;
    }
}
