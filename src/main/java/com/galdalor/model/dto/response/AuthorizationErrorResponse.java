/*
 * Holds an authorization failure as an error kind plus a message, and Gson maps it to and from
 * JSON under the keys error and message.
 */
package com.galdalor.model.dto.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorizationErrorResponse {

    @Expose
    @SerializedName("error")
    public ErrorType error;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Each constant is written to and read from JSON as its snake_case name, so
     * INVALID_ACCESS_TOKEN appears as invalid_access_token.
     */
    public enum ErrorType {
        @SerializedName("invalid_refresh_token")
        INVALID_REFRESH_TOKEN,

        @SerializedName("invalid_access_token")
        INVALID_ACCESS_TOKEN,

        @SerializedName("invalid_credentials")
        INVALID_CREDENTIALS
    }

    public AuthorizationErrorResponse(ErrorType error, String message) {
        this.error = error;
        this.message = message;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // A default Gson instance leaves out a null error or message and ignores the Expose marks.
        return gson.toJson(this);
    }
}
