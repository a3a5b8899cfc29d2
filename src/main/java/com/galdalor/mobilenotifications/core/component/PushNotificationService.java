/*
 * Exposes the push token and incoming RemoteMessages as observable LiveData, together with string
 * keys for the token and message actions and their extras.
 */
package com.galdalor.mobilenotifications.core.component;

import androidx.lifecycle.LiveData;

import com.google.firebase.messaging.RemoteMessage;

import org.jetbrains.annotations.NotNull;

public interface PushNotificationService {
    @NotNull
    String TokenAction = "bb_firebase_token_action";
    @NotNull
    String MessageAction = "bb_firebase_message";
    @NotNull
    String TokenExtra = "bb_firebase_token_extra";
    @NotNull
    String MessageExtra = "bb_firebase_extra";
    /**
     * Points to a Kotlin-style companion that repeats the four interface constants with identical
     * literals, so a change to one copy must be made in the other.
     */
    Companion companion = Companion.$$INSTANCE;

    /**
     * Token received from firebase cloud message service
     */
    @NotNull
    LiveData<String> getToken();

    /**
     * Notification received from firebase cloud message service
     * @see RemoteMessage
     */
    @NotNull
    LiveData<RemoteMessage> getNotification();

    final class Companion {
        @NotNull
        public static final String TokenAction = "bb_firebase_token_action";
        @NotNull
        public static final String MessageAction = "bb_firebase_message";
        @NotNull
        public static final String TokenExtra = "bb_firebase_token_extra";
        @NotNull
        public static final String MessageExtra = "bb_firebase_extra";
        /**
         * The only Companion ever created, since the constructor is private; the interface field
         * companion shares it.
         */
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
