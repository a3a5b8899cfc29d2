/*
 * Callbacks through which the device authenticator returns its work: the public part of a new
 * device key, a signed challenge, or a failure as a Response.
 */
package com.galdalor.android.rendering.inner.identity.device;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the device key and challenge signatures the device authenticator produces.
 */
@DoNotObfuscate
public interface BBDeviceAuthenticatorListener extends BBAuthenticatorContract.BBAuthenticatorListener {
    void onDeviceKeyCreated(@NonNull String publicKey, @NonNull String encodedPublicKeyAlgorithm);

    /**
     * Pairs the signature with the name of the algorithm that made it; a verifier needs both to
     * check it.
     */
    void onChallengeSigned(@NonNull String signature, @NonNull String algorithm);

    void onAuthenticatorFailed(@NonNull Response response);
}
