package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.modules.SessionState;

/**
 * Event listener for tracking Session state changes.
 */
@DoNotObfuscate
public interface SessionListener {

    /**
     * Will be called when the session state changes.
     *
     * @param state the new {@link SessionState}.
     */
    void onSessionStateChange(@NonNull SessionState state);
}
