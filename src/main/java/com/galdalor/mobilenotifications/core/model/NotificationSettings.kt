package com.galdalor.mobilenotifications.core.model

import android.app.NotificationManager
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat

/**
 * Android system notification settings.
 *
 * @param notificationIcon Drawable resource set as a notification logo on its left hand-side and
 * presented in system notifications drawer.
 * @param notificationChannel Custom channel created for the Application. If set, other channel
 * related properties are ignored.
 * @param channelImportance Importance of the created notification channel.
 * @param priority Desired notification priority.
 * @param visibility Desired notification visibility.
 */
data class NotificationSettings @JvmOverloads constructor(
    @DrawableRes
    internal val notificationIcon: Int? = null,

    // Used only when it is a `NotificationChannel`.
    internal val notificationChannel: Any? = null,
    internal val channelImportance: Int = NotificationManager.IMPORTANCE_HIGH,
    internal val priority: Int = NotificationCompat.PRIORITY_HIGH,
    internal val visibility: Int = NotificationCompat.VISIBILITY_PUBLIC
)
