package com.galdalor.mobilenotifications.core.component;

import com.google.firebase.messaging.RemoteMessage;

import org.jetbrains.annotations.NotNull;

/**
 * The RemoteMessage parameter ties implementations to Firebase Cloud Messaging types.
 */
public interface PushNotificationInterceptor {

    /**
     * Intercepts notifications received from firebase cloud messaging service
     * @param remoteMessage a received message
     * @return true if message was handled
     */
    boolean intercept(@NotNull RemoteMessage remoteMessage);
}
