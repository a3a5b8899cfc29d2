package com.galdalor.android.core.security.environment;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * the interface for rooting detection functionality
 */

@DoNotObfuscate
public interface RootChecker {

    /**
     * Takes no Context, so implementations must get anything they need when they are constructed.
     */
    boolean check();
}
