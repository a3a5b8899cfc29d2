package com.galdalor.android.clients.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.listeners.SessionListener;

import java.util.Map;

/**
 * This interface defines logout and session management.
 */
@DoNotObfuscate
public interface AuthClient {

    /**
     * Check if the user has a valid session to the configured server.
     *
     * @param sessionListener listener that will get the session validity.
     */
    void checkSessionValidity(@NonNull AuthClientListener sessionListener);

    /**
     * End the current session with the configured server.
     *
     * @param requestListener listener that will get the result of the session closing action.
     */
    void endSession(@NonNull AuthClientListener requestListener);

    /**
     * Starts an observer. This will collect the current session state and call
     * this listener with changes of the state.
     * Note: the strategy used to observe any changes in the state will be different depending on
     * the type of session and authentication used. You should not call this method more
     * than once in your application lifespan, make sure to stop the observer when you don't need it
     * calling {@link #endSessionObserver()}.
     * This implementation can be considered resource expensive since the observer
     * needs to poll the state periodically.
     *
     * @param listener to listen for session state changes.
     * @throws IllegalStateException if you call this method when there is other listener active
     *                               whose session observer has not been stopped.
     */
    void startSessionObserver(@NonNull SessionListener listener) throws IllegalStateException;

    /**
     * Stop the session observer, so no more work is being done in background, listening for session state changes.
     * <p>
     * It is safe to make this call whether there is a session observer running or not, it will not
     * raise any errors.
     */
    void endSessionObserver();

    /**
     * Returns the authentication headers, available after a successful authentication.
     *
     * @return the authentication headers for accessing secured endpoints.
     */
    @Nullable
    Map<String, String> getAuthTokens();
}
