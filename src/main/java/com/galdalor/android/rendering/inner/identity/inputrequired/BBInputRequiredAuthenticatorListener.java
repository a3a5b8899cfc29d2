/*
 * Callbacks through which the input-required authenticator returns the user's values keyed by
 * field, or a failure.
 */
package com.galdalor.android.rendering.inner.identity.inputrequired;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.utils.net.response.Response;
import java.util.Map;

/**
 * Receives the fields the user filled, or the failure.
 */
@DoNotObfuscate
public interface BBInputRequiredAuthenticatorListener extends BBAuthenticatorContract.BBAuthenticatorListener {
    void onInputProvided(@NonNull Map<String, String> fieldKeyValues);

    /**
     * A failure arrives as a Response, not an exception, as with the other authenticator listeners
     * here.
     */
    void onInputRequiredFailed(@NonNull Response response);
}
