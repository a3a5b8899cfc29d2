/*
 * Keeps process-wide static state: a known-hash list and a listener that reportViolation forwards
 * responses to. getInstance lazily creates a singleton that holds no state of its own, since every
 * member is static.
 */
package com.galdalor.android.core.security;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.listeners.SecurityViolationListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;

public final class SecurityViolationReporter {

    private static SecurityViolationReporter securityReporter;

    /**
     * Stored as given, null allowed; getKnownHashes returns this same reference.
     */
    private static List<String> knownHashes;

    public static void setKnownHashes(@Nullable List<String> knownHashes) {
        SecurityViolationReporter.knownHashes = knownHashes;
    }

    @Nullable
    public static List<String> getKnownHashes() {
        return knownHashes;
    }

    @NonNull
    public static SecurityViolationReporter getInstance() {
        // The lock makes concurrent first calls create only one instance.
        synchronized (SecurityViolationReporter.class) {
            if (securityReporter == null) {
                securityReporter = new SecurityViolationReporter();
            }
        }
        return securityReporter;
    }

    private static synchronized void assignViolationListener(@Nullable SecurityViolationListener violationListener) {
        SecurityViolationReporter.violationListener = violationListener;
    }

    /**
     * volatile, so a listener set on one thread is seen by reportViolation on another without
     * locking.
     */
    private static volatile SecurityViolationListener violationListener;

    private SecurityViolationReporter() {
    }

    public static void reportViolation(@NonNull Response response) {
        // The field is read once into a local, so a concurrent reset to null cannot take effect
        // between the check and the call. With no listener, the response is dropped.
        SecurityViolationListener listener = violationListener;
        if (listener != null) {
            listener.onSecurityViolation(response);
        }
    }

    public static void setViolationListener(@Nullable SecurityViolationListener violationListener) {
        assignViolationListener(violationListener);
    }

}
