package com.galdalor.android.identity.reauth;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.BBSilentAuthenticator;

/**
 * The re-auth authenticator runs without a view: it is started silently.
 */
@DoNotObfuscate
public interface BBReAuthAuthenticatorContract extends BBAuthenticatorContract, BBSilentAuthenticator {
}
