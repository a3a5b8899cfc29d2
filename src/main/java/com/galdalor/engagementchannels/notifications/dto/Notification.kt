/*
 * Models one notification as an immutable value with field-by-field equality, hashing and text
 * form. Because the constructor is private, instances come only from its Builder. The lambda
 * factory runs a block on a fresh Builder and builds it. copyReadNotification uses that factory to
 * rebuild a notification with isRead forced to true. Every field except routing must be set before
 * build(); routing defaults to an empty Routing.
 */
package com.galdalor.engagementchannels.notifications.dto

import java.util.Date

class Notification private constructor(
    val id: String,
    val isRead: Boolean,
    val title: String,
    val message: String,
    val createdOn: Date,
    val level: Level,
    val origin: String,
    val routing: Routing
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notification) return false

        // createdOn compares by Date.equals, meaning the same millisecond, and routing by
        // Routing.equals, so separate Routing objects with equal contents still match.
        return this.id == other.id &&
            this.isRead == other.isRead &&
            this.title == other.title &&
            this.message == other.message &&
            this.createdOn == other.createdOn &&
            this.level == other.level &&
            this.origin == other.origin &&
            this.routing == other.routing
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // isRead contributes 1 or 0; no field is null here because build() rejects nulls.
        result = 31 * result + (if (isRead) 1 else 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + createdOn.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + routing.hashCode()
        return result
    }

    override fun toString(): String {
        return "Notification(" +
            "id=$id, " +
            "isRead=$isRead, " +
            "title=$title, " +
            "message=$message, " +
            "createdOn=$createdOn, " +
            "level=$level, " +
            "origin=$origin, " +
            "routing=$routing" +
            ")"
    }

    class Builder {
        var id: String? = null
        var isRead: Boolean? = null
        var title: String? = null
        var message: String? = null
        var createdOn: Date? = null
        var level: Level? = null
        var origin: String? = null
        /**
         * Defaults to a Routing with null whereTo and data, so a notification built without
         * routing still gets a non-null one.
         */
        var routing: Routing = Routing {}

        fun setId(id: String) = apply { this.id = id }
        fun setIsRead(isRead: Boolean) = apply { this.isRead = isRead }
        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setCreatedOn(createdOn: Date) = apply { this.createdOn = createdOn }
        fun setLevel(level: Level) = apply { this.level = level }
        fun setOrigin(origin: String) = apply { this.origin = origin }
        fun setRouting(routing: Routing) = apply { this.routing = routing }

        /**
         * checkNotNull throws IllegalStateException at the first of the seven required values left
         * unset, in parameter order.
         */
        fun build() = Notification(
            checkNotNull(id),
            checkNotNull(isRead),
            checkNotNull(title),
            checkNotNull(message),
            checkNotNull(createdOn),
            checkNotNull(level),
            checkNotNull(origin),
            routing
        )
    }
}

fun Notification(init: Notification.Builder.() -> Unit): Notification =
    Notification.Builder().apply(init).build()

// Returns a copy of the given notification marked as read.
fun Notification.copyReadNotification(): Notification {
    // Captured under a name because inside the builder block this is the Builder, whose same-named
    // properties would shadow the source's fields.
    val notification = this
    return Notification {
        // Every required field must be copied here or build() throws; routing is assigned as the
        // same Routing reference, not rebuilt.
        isRead = true
        id = notification.id
        title = notification.title
        message = notification.message
        createdOn = notification.createdOn
        level = notification.level
        origin = notification.origin
        routing = notification.routing
    }
}
