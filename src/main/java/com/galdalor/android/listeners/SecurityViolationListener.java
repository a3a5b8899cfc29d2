package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the security violations detected by the library (hooking, hash mismatches, blocked
 * URLs, certificate violations, ...).
 */
@DoNotObfuscate
public interface SecurityViolationListener {

    /**
     * Called when a security violation is detected.
     *
     * @param response describes the violation; its response code is one of the
     *                 {@link com.galdalor.android.core.errorhandling.ErrorCodes}.
     */
    void onSecurityViolation(@NonNull Response response);
}
