package com.galdalor.android.modules;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * State of the user session as reported by the auth clients.
 */
@DoNotObfuscate
public enum SessionState {
    /** No session, or the session has ended. */
    NONE,
    /** A valid session exists. */
    VALID
}
