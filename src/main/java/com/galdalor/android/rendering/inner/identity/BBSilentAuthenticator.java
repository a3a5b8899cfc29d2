package com.galdalor.android.rendering.inner.identity;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Generic Authenticator which does not show anything to the end user.
 *
 * Optionally, it can be used for some business logic processing
 */
@Deprecated
@DoNotObfuscate
public interface BBSilentAuthenticator {

    /**
     * Silently starts the Authenticator which does not show any UI to the user, might be used for processing business logic.
     */
    void startSilently();
}
