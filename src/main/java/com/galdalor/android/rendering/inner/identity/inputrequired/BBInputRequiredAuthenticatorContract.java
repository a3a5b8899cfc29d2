/*
 * Calls an input-required view makes on its authenticator: give up, or submit the values the user
 * typed, keyed by field.
 */
package com.galdalor.android.rendering.inner.identity.inputrequired;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import java.util.Map;

/**
 * What an input-required view may ask of the authenticator.
 */
@DoNotObfuscate
public interface BBInputRequiredAuthenticatorContract extends BBAuthenticatorContract {
    void cancel();

    void submit(@NonNull Map<String, String> fieldKeyValues);
}
