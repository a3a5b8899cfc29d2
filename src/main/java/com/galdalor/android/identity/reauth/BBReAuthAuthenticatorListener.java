/*
 * Adds two outcome callbacks to the generic authenticator listener, each taking a non-null
 * Response.
 */
package com.galdalor.android.identity.reauth;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a re-authentication.
 */
@DoNotObfuscate
public interface BBReAuthAuthenticatorListener extends BBAuthenticatorContract.BBAuthenticatorListener {
    /**
     * Gets the Response that describes why re-authentication did not succeed.
     */
    void reAuthFailed(@NonNull Response response);

    /**
     * Gets the Response of the completed re-authentication.
     */
    void reAuthSuccessful(@NonNull Response response);
}
