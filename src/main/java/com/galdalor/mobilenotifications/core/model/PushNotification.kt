package com.galdalor.mobilenotifications.core.model

/**
 * Data class representing received push notifications for the application.
 *
 * @param id Single ID used for tagging the notification.
 * @param title Title of the notification.
 * @param body Notification body text.
 * @param level Level of the notification.
 * @param routing Nullable routing data for onClick behaviour.
 */
data class PushNotification(
    val id: String,
    val title: String,
    val body: String,
    val level: Level,
    val routing: Routing? = null,
    internal val cancel: Boolean = false
) {

    /** [Int] presentation of [id] for system usage. */
    val numericId get() = id.hashCode()

    /**
     * Always sets cancel to false, so this overload only creates notifications to display.
     */
    constructor(
        id: String,
        title: String,
        body: String,
        level: Level,
        routing: Routing? = null
    ) : this(id, title, body, level, routing, false)

    /**
     * Builds a cancel request. Only id is used, to remove the shown notification with the same
     * numericId, so the empty title and body are never displayed.
     */
    internal constructor(id: String) : this(id, "", "", Level.INFO, null, true)

    /**
     * Notification level enum.
     */
    enum class Level {

        ALERT,

        WARNING,

        SUCCESS,

        INFO;

        companion object {
            /**
             * Helper function returning an instance of [Level] from a [String].
             *
             * @param value Provided name of the level enum.
             */
            fun fromString(value: String?) =
                try {
                    // Matching is exact and case-sensitive, so "alert" yields null rather than
                    // ALERT.
                    valueOf(value!!)
                } catch (ignore: IllegalArgumentException) {
                    null
                } catch (ignore: NullPointerException) {
                    null
                }
        }
    }
}
