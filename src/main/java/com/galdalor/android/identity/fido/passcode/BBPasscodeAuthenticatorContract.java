/*
 * Calls a passcode view makes back into its authenticator: cancel the prompt, submit an entered
 * passcode, or ask to change from the current passcode to a new one.
 */
package com.galdalor.android.identity.fido.passcode;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.BBDismissableAuthenticator;

@DoNotObfuscate
public interface BBPasscodeAuthenticatorContract extends BBAuthenticatorContract, BBDismissableAuthenticator {

    void cancel();

    void passcodeEntered(@NonNull String passcode);

    void changePasscode(@NonNull String currentPasscode , @NonNull String NewPasscode);
}
