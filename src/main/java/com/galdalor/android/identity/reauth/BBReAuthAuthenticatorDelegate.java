/*
 * Adds a single accessor to the generic authenticator delegate, through which the re-auth
 * authenticator reads its challenge.
 */
package com.galdalor.android.identity.reauth;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.reauth.challenge.dto.BBReAuthChallenge;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;

/**
 * Gives the re-auth authenticator the challenge it answers.
 */
@DoNotObfuscate
public interface BBReAuthAuthenticatorDelegate extends BBAuthenticatorContract.BBAuthenticatorDelegate {
    /**
     * May return null, so the authenticator has to handle a missing challenge before reading its
     * ACR values or scope.
     */
    @Nullable
    BBReAuthChallenge getData();
}
