/*
 * Funnels hooking detection from the emulator, signature, affinity, environment and root checks
 * into one report. onNativeMethodDetected sends a method-hooking breach, tagged
 * "EnvironmentVerification", to the SecurityViolationReporter singleton.
 */
package com.galdalor.android.core.security.environment;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.security.environment.appchecks.AffinityBreachListener;
import com.galdalor.android.core.security.environment.appchecks.SignatureBreachListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * Reports detected method hooking as a security violation.
 */
public final class HookingReporter implements EmulatorCheckListener,
        SignatureBreachListener,
        AffinityBreachListener,
        EnvironmentCheckListener,
        RootBreachListener {

    @Override
    public final void onNativeMethodDetected() {
        // Each call builds and reports a new Response, so repeated detections are reported
        // repeatedly.
        SecurityViolationReporter.getInstance().reportViolation(new Response("EnvironmentVerification",
                ErrorCodes.SECURITY_BREACH_METHOD_HOOKING_DETECTED));
    }

}
