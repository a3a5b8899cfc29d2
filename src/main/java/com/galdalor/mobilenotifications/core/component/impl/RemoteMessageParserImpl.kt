/*
 * Converts push payloads into PushNotification objects and back again. parse reads from a Firebase
 * message's data map or from Intent extras. fill writes a notification into Intent extras under
 * the same keys, so an intent filled here can be parsed again later. Routing travels as a JSON
 * string handled by Gson.
 */
package com.galdalor.mobilenotifications.core.component.impl

import android.content.Intent
import com.galdalor.mobilenotifications.core.component.RemoteMessageParser
import com.galdalor.mobilenotifications.core.model.PushNotification
import com.galdalor.mobilenotifications.core.model.Routing
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

internal class RemoteMessageParserImpl : RemoteMessageParser {

    private val gson = Gson()

    @Throws(IllegalArgumentException::class)
    override fun parse(message: RemoteMessage): PushNotification {
        // A cancel payload needs only the id: when cancel is exactly "true", title, body and level
        // are not checked.
        val id = message.data["id"] ?: throw IllegalArgumentException("missing id")
        if (message.data["cancel"] == "true") return PushNotification(id)

        val title = message.data["title"] ?: throw IllegalArgumentException("missing notification title")
        val body = message.data["body"] ?: throw IllegalArgumentException("missing notification body")
        // Any null returned by fromString is treated as a missing level and throws.
        val level = PushNotification.Level.fromString(message.data["level"]) ?: throw IllegalArgumentException("missing notification level")
        val routing = parseRouting(message.data["routing"])
        return PushNotification(id, title, body, level, routing)
    }

    @Throws(IllegalArgumentException::class)
    override fun parse(intent: Intent): PushNotification {
        val id = intent.getStringExtra("id") ?: throw IllegalArgumentException("missing id")
        val title = intent.getStringExtra("title") ?: throw IllegalArgumentException("missing notification title")
        val body = intent.getStringExtra("body") ?: throw IllegalArgumentException("missing notification body")
        val level = PushNotification.Level.fromString(intent.getStringExtra("level")) ?: throw IllegalArgumentException("missing notification level")
        val routing = parseRouting(intent.getStringExtra("routing"))
        return PushNotification(id, title, body, level, routing)
    }

    /**
     * Malformed routing JSON becomes null instead of failing the whole parse, and a null or empty
     * input also gives null.
     */
    private fun parseRouting(json: String?): Routing? = try {
        gson.fromJson(json, Routing::class.java)
    } catch (e: Exception) {
        e.message
        null
    }

    override fun fill(intent: Intent, notification: PushNotification): Intent {
        intent.putExtra("id", notification.id)
        intent.putExtra("title", notification.title)
        intent.putExtra("body", notification.body)
        // The level is stored by its enum name, which fromString must accept when the intent is
        // parsed back.
        intent.putExtra("level", notification.level.name)
        // Routing is written only when present, and parsing reads its absence as null routing.
        notification.routing?.let { intent.putExtra("routing", gson.toJson(it)) }
        return intent
    }

    companion object {
        private const val KeyNotificationTitle = "title"
        private const val KeyNotificationBody = "body"
        private const val KeyCancel = "cancel"
        private const val KeyRouting = "routing"
        private const val KeyLevel = "level"
        private const val KeyId = "id"
    }
}
