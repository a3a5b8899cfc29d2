/*
 * Turns a detected security breach into an error Response with a fixed message and code, and hands
 * it to the shared SecurityViolationReporter. The listener for that reporter is set by
 * setSecurityViolationListener in the library facade.
 */
package com.galdalor.android;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.session.GuardedCookieStorageManager.GuardCallback;
import com.galdalor.android.modules.inner.ConfigurationCallback;
import com.galdalor.android.modules.inner.NetworkCallback;
import com.galdalor.android.modules.inner.EventCallback;
import com.galdalor.android.utils.net.response.Response;

public final class SecurityBreachHandler implements GuardCallback, EventCallback, NetworkCallback,
        ConfigurationCallback {
    @Override
    public final void onNativeMethodDetected() {
        // The code comes from ErrorCodes, so listeners can tell this violation apart from others
        // they receive.
        Response securityResponse = new Response("Security breach", ErrorCodes.SECURITY_BREACH_METHOD_HOOKING_DETECTED);
        SecurityViolationReporter.getInstance().reportViolation(securityResponse);
    }
}
