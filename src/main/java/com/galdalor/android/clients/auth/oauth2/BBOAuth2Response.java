/*
 * Holds a token endpoint's JSON response as Gson maps it through the SerializedName keys, and
 * hands its fields to the auth client that builds headers and stores tokens.
 */
package com.galdalor.android.clients.auth.oauth2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.SerializedName;

@DoNotObfuscate
public final class BBOAuth2Response {

    /**
     * Lifetime in seconds. Because it is a primitive long, a missing key leaves it at 0, which the
     * client treats as a one-year session.
     */
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("access_token")
    private String accessToken;
    /**
     * Null when the endpoint returns no refresh token; the client then saves the access token
     * instead.
     */
    @SerializedName("refresh_token")
    private String refreshToken;

    @Nullable
    public final String getAccessToken() {
        return accessToken;
    }

    public final long getExpiresIn() {
        return expiresIn;
    }

    @Nullable
    public final String getRefreshToken() {
        return refreshToken;
    }

    @Nullable
    public final String getTokenType() {
        return tokenType;
    }

    public final void setAccessToken(@NonNull String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public final void setRefreshToken(@NonNull String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setTokenType(@NonNull String tokenType) {
        this.tokenType = tokenType;
    }
}
