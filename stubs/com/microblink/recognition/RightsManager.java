// Stand-in for com.microblink.recognition.RightsManager (payment card scanner SDK, not served here). A stand-in: the rights come from a licence key; none is set here (no key is made up), so there are no rights.
package com.microblink.recognition;

public final class RightsManager {
    private RightsManager() {
    }

    public static boolean hasRights() {
        return false;
    }

    public static boolean hasRight(Right right) {
        return false;
    }
}
