package com.galdalor.android.rendering.inner.identity;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Authenticator type which can be shown.
 */
@Deprecated
@DoNotObfuscate
public interface BBShowableAuthenticator {

}
