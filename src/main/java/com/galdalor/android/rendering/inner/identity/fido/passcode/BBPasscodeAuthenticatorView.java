package com.galdalor.android.rendering.inner.identity.fido.passcode;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;

/**
 * The view of the passcode authenticator: one prompt per authenticator mode (registration,
 * authentication, change).
 */
@Deprecated
@DoNotObfuscate
public interface BBPasscodeAuthenticatorView extends BBAuthenticatorView<BBPasscodeAuthenticatorContract> {

    void promptForPasscodeSelection();

    void promptForPasscode();

    void promptForPasscodeChange();
}
