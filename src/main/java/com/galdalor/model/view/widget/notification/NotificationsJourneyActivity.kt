/*
 * Android activity hosting the notifications journey: it wraps its base context with Lokalise,
 * registers in the NotificationsJourneyScope the router and notification-selection handlers that
 * the journey resolves through Koin, and resets the application's timer on every user interaction.
 * Exiting the journey is routed to the activity's back press, and selecting a notification hands
 * it to DeepLinkUtil together with this activity.
 */
package com.galdalor.model.view.widget.notification

import android.content.Context
import android.os.Bundle
import com.galdalor.android.core.utils.BBLogger
import com.galdalor.android.retail.journey.app.common.AppActivity
import com.galdalor.engagementchannels.notifications.NotificationsJourneyScope
import com.galdalor.engagementchannels.notifications.NotificationsRouter
import com.galdalor.engagementchannels.notifications.dto.Notification
import com.galdalor.engagementchannels.notifications.notificationlist.NotificationListScreenOnNotificationSelected
import com.galdalor.model.BackbaseApplication
import com.galdalor.model.R
import com.galdalor.model.util.DeepLinkUtil
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.core.module.Module
import org.koin.dsl.bind

class NotificationsJourneyActivity : AppActivity(R.layout.activity_notifications_journey) {

    private val TAG = "NotificationsJourneyActivity"

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
        }
    }

    /**
     * Koin factories create a new instance on each lookup, and each instance holds this activity.
     */
    override val declareScopeDependencies: Module.() -> Unit = {
        scope<NotificationsJourneyScope> {
            factory { NotificationsRouterImpl(this@NotificationsJourneyActivity) } bind NotificationsRouter::class
            factory { NotificationListScreenOnNotificationSelectedImpl(this@NotificationsJourneyActivity) } bind NotificationListScreenOnNotificationSelected::class
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        resetTimer()
    }

    private fun resetTimer() {
        try {
            // The cast throws ClassCastException if the application is another class; the catch
            // logs it instead of crashing the interaction.
            val application: BackbaseApplication? = applicationContext as BackbaseApplication
            application?.resetTimer()
        } catch (exp: Exception) {
            BBLogger.error(TAG, exp)
        }
    }


    companion object { const val EVENT_NOTIFICATIONS_LIST_OPEN = "bb.action.notifications-list.open" }

    class NotificationsRouterImpl(private val activity: AppActivity) : NotificationsRouter {
        override fun onExit() {
            activity.onBackPressed()
        }
    }

    /**
     * Inner so it can pass the enclosing activity as well as the constructor's activity, which are
     * the same instance as registered above.
     */
    inner class NotificationListScreenOnNotificationSelectedImpl(private val activity: AppActivity) : NotificationListScreenOnNotificationSelected {
        override fun navigate(notification: Notification) {
            println("NotificationListScreenOnNotificationSelectedImpl")
            DeepLinkUtil.propagateDeepLink(this@NotificationsJourneyActivity, notification, activity)
        }
    }
}
