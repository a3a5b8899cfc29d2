package com.galdalor.mobilenotifications.core.component;

import android.content.Intent;

import com.galdalor.mobilenotifications.core.model.PushNotification;
import com.google.firebase.messaging.RemoteMessage;

import org.jetbrains.annotations.NotNull;

/**
 * IllegalArgumentException is unchecked, so the compiler does not force callers of any method here
 * to catch it.
 */
public interface RemoteMessageParser {

    /**
     * Parses a firebase message into internal notification model
     * @param remoteMessage an instance of firebase message
     * @return instance of {@link PushNotification}
     * @throws IllegalArgumentException if firebase message cannot be parsed
     */
    @NotNull
    PushNotification parse(@NotNull RemoteMessage remoteMessage) throws IllegalArgumentException;

    /**
     * Parses an intent into internal notification model
     * @param intent an instance of intent
     * @return instance of {@link PushNotification}
     * @throws IllegalArgumentException if the intent cannot be parsed
     */
    @NotNull
    PushNotification parse(@NotNull Intent intent) throws IllegalArgumentException;

    /**
     * Fills an intent with data from an internal notification instance
     * @param intent Target intent to put extra data into
     * @param pushNotification An instance of internal notification
     * @return an intent with extra data
     * @throws IllegalArgumentException if parsing fails
     */
    @NotNull
    Intent fill(@NotNull Intent intent, @NotNull PushNotification pushNotification) throws IllegalArgumentException;
}
