package com.galdalor.mobilenotifications.core.component.impl

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.galdalor.mobilenotifications.core.R
import com.galdalor.mobilenotifications.core.component.RemoteMessageParser
import com.galdalor.mobilenotifications.core.component.SystemNotificationManager
import com.galdalor.mobilenotifications.core.model.NotificationSettings
import com.galdalor.mobilenotifications.core.model.PushNotification

/**
 * Notification builder for displaying real Android device OS notifications.
 *
 * @param context Android context used to resolve text resources.
 * @param settings notification settings
 * @param parser remote message parser used to build notification Intents for routing.
 * @param notificationManager Instance of Android notification manager.
 * @param launchIntent Resolver for the installed application launch Intent.
 */
internal class SystemNotificationManagerImpl(
    private val context: Context,
    private val settings: NotificationSettings,
    private val parser: RemoteMessageParser,
    private val notificationManager: NotificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager,
    private val launchIntent: () -> Intent? = {
        context.packageManager.getLaunchIntentForPackage(
            context.packageName
        )
    }
) : SystemNotificationManager {

    /**
     * Picks notification channel from the settings if it's provided, otherwise creates a new one.
     */
    private val channel: NotificationChannel? by lazy {
        (settings.notificationChannel as? NotificationChannel)
            ?: createNotificationChannel()
    }

    /**
     * Notification channel ID.
     */
    private val channelId get() = channel?.id.orEmpty()

    init {
        // Evaluating the lazy channel here registers it with the system before any notification is
        // posted. Registering an ID that already exists does not change its importance or sound.
        channel?.let(notificationManager::createNotificationChannel)
    }

    /**
     * Creates and returns notification intent using [parser].
     * Intent will have [Intent.FLAG_ACTIVITY_CLEAR_TASK] and [Intent.FLAG_ACTIVITY_NEW_TASK]
     * flags set.
     *
     * @param notification Provided notification data.
     * @return Notification intent which can be used to process notifications data in `onCreate`,
     * `onNewIntent` or when activity opened after clicking the associated push notification.
     */
    @Throws(IllegalStateException::class)
    private fun buildIntent(notification: PushNotification): Intent =
        (
            launchIntent()
                ?: error("Could not resolve package ${context.packageName}")
            ).let { parser.fill(it, notification) }
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    .or(Intent.FLAG_ACTIVITY_NEW_TASK)
            )

    // The importance comes from settings as a plain Int, so the lint check for importance
    // constants is suppressed.
    @SuppressLint("WrongConstant")
    private fun createNotificationChannel() =
        NotificationChannel(
            context.getString(R.string.bb_default_notification_channel_id),
            context.getString(R.string.bb_default_notification_channel_name),
            settings.channelImportance,

            ).apply {
            lockscreenVisibility = settings.visibility
            description = context.getString(R.string.bb_default_notification_channel_description)
            enableVibration(true)
            setShowBadge(true)
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
        }

    private fun createSystemNotification(
        notification: PushNotification
    ): Notification? {
        // When no launch Intent resolves, buildIntent throws; the notification is then dropped and
        // null is returned rather than crashing the caller.
        val intent = try {
            buildIntent(notification)
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
            return null
        }
        // The request code is the notification's numericId, so each ID gets its own PendingIntent
        // instead of sharing one with other notifications.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notification.numericId,
            intent,
            // We want this PendingIntent intent to be single use.
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // An empty channelId results when no channel is available, and a missing icon falls back
        // to resource ID 0.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(settings.notificationIcon ?: 0)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setLocalOnly(true)
            .setPriority(settings.priority)
            .setVisibility(settings.visibility)
            .build()
    }

    override fun notify(notification: PushNotification) {
        // A cancel request only removes the shown notification with the same numericId; nothing is
        // built.
        if (notification.cancel) {
            notificationManager.cancel(notification.numericId)
        } else {
            createSystemNotification(notification)?.let {
                // Posting again with the same numericId replaces the earlier notification.
                notificationManager.notify(
                    notification.numericId,
                    it
                )
            }
        }
    }
}
