package com.galdalor.mobilenotifications.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.galdalor.mobilenotifications.core.component.AppLifecycleObserver
import com.galdalor.mobilenotifications.core.component.AppStateProvider
import com.galdalor.mobilenotifications.core.component.EventLogger
import com.galdalor.mobilenotifications.core.component.InAppNotificationPresenter
import com.galdalor.mobilenotifications.core.component.LogEvent
import com.galdalor.mobilenotifications.core.component.NotificationHandlerProvider
import com.galdalor.mobilenotifications.core.component.PushNotificationInterceptor
import com.galdalor.mobilenotifications.core.component.PushNotificationService
import com.galdalor.mobilenotifications.core.component.RemoteMessageParser
import com.galdalor.mobilenotifications.core.component.SystemNotificationManager
import com.galdalor.mobilenotifications.core.component.TokenSynchronizerClient
import com.galdalor.mobilenotifications.core.component.impl.AppLifecycleObserverImpl
import com.galdalor.mobilenotifications.core.component.impl.BackbaseEventLogger
import com.galdalor.mobilenotifications.core.component.impl.PushNotificationServiceImpl
import com.galdalor.mobilenotifications.core.component.impl.RemoteMessageParserImpl
import com.galdalor.mobilenotifications.core.component.impl.SystemNotificationManagerImpl
import com.galdalor.mobilenotifications.core.model.NotificationSettings
import com.galdalor.mobilenotifications.core.model.PushNotification
import com.galdalor.mobilenotifications.core.model.UINotification

/**
 * Encapsulation of all the needed logic to obtain notifications received through FCM,
 * send them to the backend and display them
 * based on the application status.
 *
 * @param context main [Application] class.
 * @param appStateProvider object to get the application state.
 * @param handlerProvider object to create UI notifications based on the notification routing.
 * @param tokenSynchronizerClient service through which we send the device token to the backend.
 * @param eventLogger service through which we log internal events/errors.
 * @param inAppNotificationPresenter component that is able to construct and display in-app notifications.
 * @param notificationSettings settings to be applied to the displayed notifications.
 * @param appLifecycleObserver component to detect foreground/background.
 * @param pushNotificationService the service that configures the device to be push notification ready
 * and exposes the incoming data as [LiveData]
 * @param remoteMessageParser service that parses messages that come from FCM and are added to [PushNotificationService.notification]
 * @param systemNotificationManager service that creates and configures system notifications.
 * @param pushNotificationInterceptor an interceptor for notifications in order to do custom
 * processing if needed.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class NotificationsFramework @JvmOverloads constructor(
        private val context: Application,
        private val appStateProvider: AppStateProvider,
        private val handlerProvider: NotificationHandlerProvider,
        internal val tokenSynchronizerClient: TokenSynchronizerClient,
        internal val eventLogger: EventLogger = BackbaseEventLogger(),
        private val inAppNotificationPresenter: InAppNotificationPresenter? = null,
        private val notificationSettings: NotificationSettings = NotificationSettings(),
        private val appLifecycleObserver: AppLifecycleObserver = AppLifecycleObserverImpl(),
        private val pushNotificationService: PushNotificationService = PushNotificationServiceImpl(context),
        internal val remoteMessageParser: RemoteMessageParser = RemoteMessageParserImpl(),
        private val systemNotificationManager: SystemNotificationManager = SystemNotificationManagerImpl(context, notificationSettings, remoteMessageParser),
        internal val pushNotificationInterceptor: PushNotificationInterceptor? = null
) {

    /**
     * Saves the pending push notification to be consumed later.
     */
    private var pendingNotification: PushNotification? = null

    /**
     * Initializes the observer to get notified when a notification is received
     * and process it based on the app state.
     */
    private fun initNotificationObserver() {
        // Observers registered here are never removed. Calling start() a second time adds another
        // set, and every message is then handled twice.
        pushNotificationService.notification.observeForever { message ->
            pushNotificationInterceptor?.let { interceptor ->
                if (interceptor.intercept(message)) {
                    return@observeForever
                }
            }
            // Only IllegalArgumentException is treated as a parse failure and logged. Any other
            // exception from parsing or processing propagates out of the observer.
            try {
                val notification = remoteMessageParser.parse(message)
                processNotification(notification)
            } catch (e: IllegalArgumentException) {
                eventLogger.log(LogEvent.ParsingFailed, message, e)
            }
        }
    }

    /**
     * Initializes the observer to get notified when a new token is available
     * and sends it to be stored remotely.
     */
    private fun initTokenObserver() {
        // Every emitted token is forwarded as-is, with no comparison to the previous one.
        pushNotificationService.token.observeForever { token ->
            tokenSynchronizerClient.onDeviceTokenReceived(token)
        }
    }

    /**
     * Loads the UI notification associated with the routing and processes it.
     * If no handler is available for the routing, the notification will be sent to the Notification Center.
     *
     * @param notification the object that contains the domain method through which we can ask for a UI notification.
     */
    private fun loadUINotification(notification: PushNotification) {
        val handler = handlerProvider.provide(notification.routing)
        if (handler != null) {
            handler.createUINotification(notification) {
                // A handler that yields no UI notification falls back to the Notification Center,
                // so the message is never silently dropped.
                (it as? UINotification)?.let {
                    processUINotification(notification, it)
                } ?: run {
                    pushToNotificationCenter(notification)
                }
            }
        } else {
            pushToNotificationCenter(notification)
        }
    }

    /**
     * Passes a cancel notification to the system notification manager and logs the event.
     */
    private fun processCancelNotification(notification: PushNotification) {
        // Cancel messages skip the in-app checks and always go to the system notification manager,
        // whatever the app state.
        systemNotificationManager.notify(notification)
        eventLogger.log(LogEvent.CancelNotification, mapOf("id" to notification.id), null)
    }

    /**
     * Processes the payload according to the app state.
     */
    private fun processNewNotification(notification: PushNotification) {
        if (getCanDisplayInApp()) {
            loadUINotification(notification)
        } else {
            pushToNotificationCenter(notification)
        }
        // The event is logged after routing, for both the in-app and the Notification Center path.
        eventLogger.log(LogEvent.NewNotification, notification, null)
    }

    /**
     * Processes the payload depending on whether it is a new or a cancel notification.
     */
    @VisibleForTesting
    internal fun processNotification(notification: PushNotification) {
        with(notification) {
            when {
                // The two branches cover both values of cancel, so every notification takes
                // exactly one path.
                cancel.not() -> processNewNotification(this)
                cancel -> processCancelNotification(this)
            }
        }
    }

    /**
     * Processes the payload of the UI notifications.
     */
    private fun processUINotification(notification: PushNotification, uiNotification: UINotification) {
        // The app state is checked again because the handler answers through a callback, and the
        // app may have left the foreground or lost its presenter in the meantime.
        if (getCanDisplayInApp()) {
            displayInAppNotification(notification, uiNotification)
        } else {
            pushToNotificationCenter(notification)
        }
    }

    /**
     * Check the current application state to determine whether it is safe to
     * display an in-app UI notification.
     */
    private fun getCanDisplayInApp(): Boolean {
        // The conditions short-circuit in order, so the app state provider is consulted only when
        // a presenter exists and the app is in the foreground.
        return inAppNotificationPresenter != null
                && appLifecycleObserver.isForeground
                && appStateProvider.canDisplayInApp()
    }

    /**
     * Passes the UI notification to the in-app presenter; if the presenter
     * doesn't display it, the notification goes to the Notification Center.
     */
    private fun displayInAppNotification(notification: PushNotification, uiNotification: UINotification) {
        // This runs only after getCanDisplayInApp() passed, which requires a non-null presenter.
        // The true fallback therefore only stops a Notification Center push in the unreachable
        // null case.
        val displayed = inAppNotificationPresenter?.display(uiNotification) ?: true
        if (displayed.not()) {
            pushToNotificationCenter(notification)
        }
    }

    /**
     * Sends the notification to the Notification Center
     * via the systemNotificationManager
     */
    @SuppressLint("NewApi")
    fun pushToNotificationCenter(notification: PushNotification) {
        systemNotificationManager.notify(notification)
    }

    /**
     * Tries to parse a [Intent] and consider it as a potential push notification.
     * You would want to call this method inside activities in the onCreate to check if the user
     * came to the app through a notification.
     *
     * @return whether the intent was parsed as a [PushNotification] object and consumed.
     */
    fun consumeIntent(intent: Intent): Boolean {
        // The flag is written into the Intent before parsing, so a second call with the same
        // Intent returns false even if the first parse failed. This keeps one launch Intent from
        // setting a pending notification twice.
        if (intent.getBooleanExtra("handled", false)) {
            return false
        }
        intent.putExtra("handled", true)
        return try {
            // Only one pending notification is kept. A later successful parse replaces one that
            // hasn't been consumed, and a failed parse leaves the earlier one in place.
            pendingNotification = remoteMessageParser.parse(intent)
            true
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    /**
     * @return the next pending notification if the user came to the app through a notification
     * and the notification hasn't been consumed yet. Null otherwise.
     */
    @Synchronized
    fun consumePendingNotification(): PushNotification? {
        // Read and clear happen together under the lock, so when callers race only one of them
        // gets the notification and the rest get null.
        val pending = pendingNotification
        pendingNotification = null
        return pending
    }

    /**
     * Starts observing device tokens and incoming notifications.
     */
    fun start() {
        initTokenObserver()
        initNotificationObserver()
    }
}
