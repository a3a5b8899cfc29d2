/*
 * Prompts an authenticator shows: choosing a passcode when registering, entering one when
 * authenticating, and changing it in the remaining mode.
 */
package com.galdalor.android.identity.fido.passcode;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;

@DoNotObfuscate
public interface BBPasscodeAuthenticatorView extends BBAuthenticatorView<BBPasscodeAuthenticatorContract> {

    void promptForPasscodeSelection();

    void promptForPasscode();

    void promptForPasscodeChange();
}
