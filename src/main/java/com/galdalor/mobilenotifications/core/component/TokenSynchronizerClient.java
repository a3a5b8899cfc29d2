package com.galdalor.mobilenotifications.core.component;

import org.jetbrains.annotations.NotNull;

/**
 * The token must not be null.
 */
public interface TokenSynchronizerClient {

    /**
     * Event triggered when device receives a new token
     * @param token device token
     */
    void onDeviceTokenReceived(@NotNull String token);
}
