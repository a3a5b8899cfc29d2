/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 */
package com.solrator.identityGuard.mobile.version;

public final class VersionInfo {
    public String getVersion() {
        return "8.1.9";
    }

    public String getFullVersion() {
        return "8.1.9 (stand-in)";
    }
}
