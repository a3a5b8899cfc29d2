package com.galdalor.android.identity.requiredactions;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;

/**
 * Delegate of the update-password authenticator; it asks nothing of it.
 */
@DoNotObfuscate
public interface BBUpdatePasswordAuthenticatorDelegate extends BBAuthenticatorContract.BBAuthenticatorDelegate {
}
