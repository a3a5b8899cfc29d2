package com.galdalor.android.core.networking.auth;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the token endpoint's OAuth2 error body, e.g. {"error":"invalid_grant"}.
 */
@DoNotObfuscate
public final class RefreshError {

    @SerializedName("error")
    private String error;

    @Nullable
    public final String getError() {
        return error;
    }
}
