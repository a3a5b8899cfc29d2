/*
 * Receives Firebase messages and new tokens and rebroadcasts each one in-process via
 * LocalBroadcastManager. The action and extra names it uses are the ones
 * PushNotificationServiceImpl listens for.
 */
package com.galdalor.mobilenotifications.core.component.impl

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Entry point service of the push notification module.
 * Receive notifications from Firebase and propagate upstream.
 */
internal class FirebaseService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // RemoteMessage is Parcelable, so the whole message travels as a single extra.
        val intent = Intent("bb_firebase_message").putExtra("bb_firebase_extra", message)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onNewToken(token: String) {
        val intent = Intent("bb_firebase_token_action").putExtra("bb_firebase_token_extra", token)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
