package com.galdalor.mobilenotifications.core.component

import androidx.lifecycle.LiveData
import com.google.firebase.messaging.RemoteMessage

/**
 * The push messages and push token the messaging service broadcasts (local broadcasts [MessageAction] and
 * [TokenAction], payload in [MessageExtra] / [TokenExtra]).
 */
interface PushNotificationService {

    val token: LiveData<String>

    val notification: LiveData<RemoteMessage>

    companion object {
        const val TokenAction = "bb_firebase_token_action"
        const val MessageAction = "bb_firebase_message"
        const val TokenExtra = "bb_firebase_token_extra"
        const val MessageExtra = "bb_firebase_extra"
    }
}
