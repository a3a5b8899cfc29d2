package com.galdalor.android.identity.fido.challenge.authentication.token;

import androidx.annotation.NonNull;

/**
 * Receives the result of TokenExchanger.requestToken; for each completed request, exactly one
 * method is called.
 */
public interface TokenExchangeListener {

    /**
     * Callback to undergo post-actions once a token request was successful
     */
    public void onTokenRequestSuccessful();

    /**
     * Callback to undergo post-actions once a token request was unsuccessful
     */
    public void onTokenRequestFailed(@NonNull String errorDescription);


}
