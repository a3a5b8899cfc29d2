package com.galdalor.android.clients.auth;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.modules.SessionState;

/**
 * Receives the session state. BBAuthClient reports only VALID or NONE here, from status checks and
 * from a successful logout.
 */
@DoNotObfuscate
public interface AuthClientListener {
    /**
     * Method is called when a new session is created for the current user or when the current session object is null,
     * or an existing session for the user is removed.
     *
     * @param sessionState: indicates whether the current user has a session.
     */
    void checkSessionState(@NonNull SessionState sessionState);
}
