/*
 * Receives the outcome of an OAuth discovery fetch: either the server configuration or a readable
 * error message.
 */
package com.galdalor.android.identity.reauth.oauth;

import androidx.annotation.NonNull;

import net.openid.appauth.AuthorizationServiceConfiguration;

public interface ConfigurationCallback {
    void onConfigurationError(@NonNull String message);

    void onConfigurationReceived(@NonNull AuthorizationServiceConfiguration authorizationServiceConfiguration);
}
