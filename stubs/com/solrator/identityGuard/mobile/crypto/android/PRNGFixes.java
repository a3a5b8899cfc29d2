/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * The vendor's fix for old Android PRNGs; the JVM's SecureRandom needs none.
 */
package com.solrator.identityGuard.mobile.crypto.android;

public final class PRNGFixes {
    private PRNGFixes() {
    }

    public static void apply() {
    }
}
