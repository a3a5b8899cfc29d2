/*
 * Calls a deprecated passcode view makes on its authenticator: cancel, hand over an entered
 * passcode, or ask to change an old passcode to a new one.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.BBDismissableAuthenticator;

/**
 * What a passcode authenticator view may ask of the authenticator.
 */
@Deprecated
@DoNotObfuscate
public interface BBPasscodeAuthenticatorContract extends BBAuthenticatorContract, BBDismissableAuthenticator {

    void cancel();

    void passcodeEntered(@NonNull String passcode);

    void changePasscode(@NonNull String oldPasscode, @NonNull String newPasscode);
}
