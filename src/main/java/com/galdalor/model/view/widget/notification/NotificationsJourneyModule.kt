/*
 * Koin definitions for the notifications journey, all scoped to NotificationsJourneyScope so each
 * scope instance builds its own objects on first request. Each API client is built from the
 * Backbase server URL plus a service path, a Moshi-based body parser and a
 * NotificationsNetworkBDSDataProvider. The list use case takes the scoped NotificationsApi from
 * this scope, while the settings use case builds its own action and product-summary clients.
 * Backbase must be initialised before any of these are resolved, because the factories call
 * require() when they run.
 */
package com.galdalor.model.view.widget.notification

import android.app.Application
import android.content.Context
import com.galdalor.android.Backbase
import com.galdalor.android.client.actionclient2.api.ActionRecipesApi
import com.galdalor.android.client.arrangementclient2.api.ProductSummaryApi
import com.galdalor.android.client.notificationclient2.api.NotificationsApi
import com.galdalor.android.clients.common.MoshiResponseBodyParser
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.notifications.NotificationSettingsUseCase
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.NotificationsJourneyScope
import com.galdalor.engagementchannels.notifications.NotificationsUseCase
import com.galdalor.engagementchannels.notifications.gen_action_client_2.GenActionClient2NotificationSettingsUseCase
import com.galdalor.engagementchannels.notifications.gen_notification_client_2.GenNotificationClient2NotificationsUseCase
import com.galdalor.engagementchannels.notifications.notificationlist.NotificationListConfiguration
import com.galdalor.model.R
import com.galdalor.model.network.NotificationsNetworkBDSDataProvider
import com.squareup.moshi.Moshi
import java.net.URI
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * These paths are appended directly to serverURL with no separator added, so each carries its own
 * leading slash.
 */
const private val NOTIFICATIONS_API = "/api/notifications-service"
const private val ACTIONS_API = "/api/action-service"
const private val ARRANGEMENTS_API = "/api/arrangement-manager"

/**
 * With override = true, these definitions replace any same-type definitions already loaded into
 * Koin.
 */
val notificationsModule = module(override = true) {

    scope<NotificationsJourneyScope> {
        // This client is registered here so that get() in the use case below resolves it within
        // the same scope.
        scoped {
            NotificationsApi(
                context = get<Application>(),
                moshi = get<Moshi>(),
                parser = MoshiResponseBodyParser(get<Moshi>()),
                serverUri = URI("${BackbaseInstance.require().configuration.experienceConfiguration.serverURL}$NOTIFICATIONS_API"),
                provider = NotificationsNetworkBDSDataProvider(get<Context>()),
                backbase = Backbase.requireInstance()
            )
        }
        // The explicit type argument registers the instance under NotificationsConfiguration, so
        // consumers resolve it by that type.
        scoped<NotificationsConfiguration> {
            NotificationsConfiguration {
                notificationListConfiguration = NotificationListConfiguration {
                    title = DeferredText.Resource(resId = R.string.notifications_screen_title)
                    emptyTitle = DeferredText.Resource(R.string.notifications_empty_screen_title)
                    emptySubtitle =
                        DeferredText.Resource(R.string.notifications_empty_screen_subtitle)
                }
                // The error texts sit at the top level of the configuration, not inside the list
                // configuration.
                errorTitle = DeferredText.Resource(R.string.notifications_list_error_title)
                errorSubtitle = DeferredText.Resource(R.string.notifications_list_error_subtitle)
            }
        }
        // bind also registers the instance under the NotificationsUseCase interface, so callers
        // can resolve it by that interface.
        scoped {
            GenNotificationClient2NotificationsUseCase(
                notificationsApi = get()
            )
        } bind NotificationsUseCase::class
        // Notification settings: the accounts (product summary) and their action recipes.
        scoped<NotificationSettingsUseCase> {
            // The server URL is read once here and reused for both service URIs below.
            val serverUrl = BackbaseInstance.require().configuration.experienceConfiguration.serverURL
            // Both API clients are created inline and not registered in Koin, so only this use
            // case holds them; each gets its own parser and data provider.
            GenActionClient2NotificationSettingsUseCase(
                actionRecipesApi = ActionRecipesApi(
                    context = get<Application>(),
                    moshi = get<Moshi>(),
                    parser = MoshiResponseBodyParser(get<Moshi>()),
                    serverUri = URI("$serverUrl$ACTIONS_API"),
                    provider = NotificationsNetworkBDSDataProvider(get<Context>()),
                    backbase = Backbase.requireInstance()
                ),
                productSummaryApi = ProductSummaryApi(
                    context = get<Application>(),
                    moshi = get<Moshi>(),
                    parser = MoshiResponseBodyParser(get<Moshi>()),
                    serverUri = URI("$serverUrl$ARRANGEMENTS_API"),
                    provider = NotificationsNetworkBDSDataProvider(get<Context>()),
                    backbase = Backbase.requireInstance()
                )
            )
        }
    }
}
