package com.galdalor.android.retail.journey.app.common.session;

/**
 * Implemented by the app to route away when the session ends; resolved from Koin when one is registered.
 */
public interface SessionEndedRouter {

    /**
     * Called when the session has ended on the server side (the refresh token is no longer
     * accepted), to leave the journeys, e.g. back to sign-in.
     */
    void onSessionEnded();
}
