/*
 * Builds the dependency graph for the notifications journey by handing a scope-keyed Koin module
 * to the KoinScopeViewModel base. Every screen's view model and navigation callbacks are resolved
 * from that module. Some view models take a screen argument as their first parameter. Each
 * callback factory prefers an unqualified binding of the same type and falls back to a default
 * that drives the caller's NavController. One piece of shared state, a companion Boolean, is
 * written through setLaunchArguments and exposed as a scoped value, so it has to be set before
 * that value is first resolved in a scope.
 */
package com.galdalor.engagementchannels.notifications

import androidx.navigation.NavController
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.notifications.dto.Account
import com.galdalor.engagementchannels.notifications.notificationlist.DefaultNotificationListScreenOnNotificationSelected
import com.galdalor.engagementchannels.notifications.notificationlist.DefaultNotificationListScreenOnNotificationSettingsSelected
import com.galdalor.engagementchannels.notifications.notificationlist.NotificationListScreenOnNotificationSelected
import com.galdalor.engagementchannels.notifications.notificationlist.NotificationListScreenOnNotificationSettingsSelected
import com.galdalor.engagementchannels.notifications.notificationlist.NotificationListViewModel
import com.galdalor.engagementchannels.notifications.notificationsettings.AccountNotificationSettingsScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.AccountNotificationSettingsScreenOnLowBalanceNotificationSettingsSelected
import com.galdalor.engagementchannels.notifications.notificationsettings.AccountNotificationSettingsScreenOnNewTransactionNotificationSettingsSelected
import com.galdalor.engagementchannels.notifications.notificationsettings.AccountNotificationSettingsViewModel
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultAccountNotificationSettingsScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultAccountNotificationSettingsScreenOnLowBalanceNotificationSettingsSelected
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultAccountNotificationSettingsScreenOnNewTransactionNotificationSettingsSelected
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultLowBalanceNotificationSettingsScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultLowBalanceNotificationSettingsScreenOnSetLowBalanceAmount
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultNewTransactionNotificationSettingsScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultNotificationSettingsScreenOnAccountSelected
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultNotificationSettingsScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultSetLowBalanceAmountScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.DefaultSetLowBalanceAmountScreenOnSave
import com.galdalor.engagementchannels.notifications.notificationsettings.LowBalanceNotificationSettingsScreenArgs
import com.galdalor.engagementchannels.notifications.notificationsettings.LowBalanceNotificationSettingsScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.LowBalanceNotificationSettingsScreenOnSetLowBalanceAmount
import com.galdalor.engagementchannels.notifications.notificationsettings.LowBalanceNotificationSettingsViewModel
import com.galdalor.engagementchannels.notifications.notificationsettings.NewTransactionNotificationSettingsScreenArgs
import com.galdalor.engagementchannels.notifications.notificationsettings.NewTransactionNotificationSettingsScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.NewTransactionNotificationSettingsViewModel
import com.galdalor.engagementchannels.notifications.notificationsettings.NotificationSettingsScreenOnAccountSelected
import com.galdalor.engagementchannels.notifications.notificationsettings.NotificationSettingsScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.NotificationSettingsViewModel
import com.galdalor.engagementchannels.notifications.notificationsettings.SetLowBalanceAmountScreenOnExit
import com.galdalor.engagementchannels.notifications.notificationsettings.SetLowBalanceAmountScreenOnSave
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * module { } runs its lambda while the constructor argument is built, so the definitions below are
 * collected as each instance is created. The companion qualifiers they reference are already
 * initialised by then, since companion fields are set up when the class loads.
 */
internal class NotificationsJourneyScopeImpl :
    KoinScopeViewModel(module {

        /**
         * Koin definitions of the Notifications Journey, scoped to [NotificationsJourneyScope].
         * Each navigation action uses an action registered without a qualifier when there is one,
         * otherwise the default action built with the [NavController] passed as first parameter.
         */

        scope<NotificationsJourneyScope> {
            // Takes no parameters, so it can be requested without parametersOf. Its use case comes
            // from get() and must be resolvable from this scope or a scope it reaches.
            viewModel {
                NotificationListViewModel(
                    notificationsUseCase = get(),
                )
            }

            // Registered under OPTIONAL_DEPENDENCY_QUALIFIER so it does not collide with the
            // unqualified binding of the same type looked up on the next line. Only a lookup with
            // that qualifier reaches this fallback logic. The same parameters are forwarded, so an
            // external implementation sees the same NavController.
            factory<NotificationListScreenOnNotificationSettingsSelected>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<NotificationListScreenOnNotificationSettingsSelected>(parameters = { parameters })
                // The first parameter is read even when external is non-null, so every request for
                // this action must pass a NavController first, e.g. parametersOf(navController).
                // Every factory below repeats this requirement.
                val navController: NavController = parameters.component1()
                // Being a factory, a new result is built on every request with the NavController
                // passed then.
                external ?: DefaultNotificationListScreenOnNotificationSettingsSelected(navController)
            }

            factory<NotificationListScreenOnNotificationSelected>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<NotificationListScreenOnNotificationSelected>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultNotificationListScreenOnNotificationSelected(navController)
            }

            viewModel {
                // Unlike the list view model, this one also takes a configuration from get(); both
                // it and the use case must be bound where this scope can resolve them.
                NotificationSettingsViewModel(
                    useCase = get(),
                    configuration = get()
                )
            }

            // The settings screen's two callbacks keep the same parameter contract as the list
            // callbacks, so one NavController-first parameter list works for all of them.
            factory<NotificationSettingsScreenOnExit>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<NotificationSettingsScreenOnExit>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultNotificationSettingsScreenOnExit(navController)
            }

            factory<NotificationSettingsScreenOnAccountSelected>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<NotificationSettingsScreenOnAccountSelected>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultNotificationSettingsScreenOnAccountSelected(navController)
            }

            // Being scoped, the lambda runs once per scope instance on first request and the
            // result is cached, so it captures whatever launchNotificationSettings holds at that
            // moment. Example: set true, resolve, get true; then set false and resolve again in
            // the same scope, and the answer is still true.
            scoped(LAUNCH_NOTIFICATION_SETTINGS_QUALIFIER) { launchNotificationSettings }

            // The Account is destructured from the first parameter, so callers must pass an
            // Account first, for example parametersOf(account). It is passed straight through, so
            // each account gets its own view model arguments.
            viewModel { (account: Account) ->
                AccountNotificationSettingsViewModel(
                    useCase = get(),
                    configuration = get(),
                    account = account
                )
            }

            // This is the first of three callbacks for the account settings screen, each resolved
            // with the same lookup order and NavController-first parameter list.
            factory<AccountNotificationSettingsScreenOnExit>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<AccountNotificationSettingsScreenOnExit>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultAccountNotificationSettingsScreenOnExit(navController)
            }

            factory<AccountNotificationSettingsScreenOnLowBalanceNotificationSettingsSelected>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<AccountNotificationSettingsScreenOnLowBalanceNotificationSettingsSelected>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultAccountNotificationSettingsScreenOnLowBalanceNotificationSettingsSelected(navController)
            }

            factory<AccountNotificationSettingsScreenOnNewTransactionNotificationSettingsSelected>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<AccountNotificationSettingsScreenOnNewTransactionNotificationSettingsSelected>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultAccountNotificationSettingsScreenOnNewTransactionNotificationSettingsSelected(navController)
            }

            // The screen args arrive as the first parameter. Apart from them this view model needs
            // only a use case, with no configuration.
            viewModel { (args: LowBalanceNotificationSettingsScreenArgs) ->
                LowBalanceNotificationSettingsViewModel(
                    useCase = get(),
                    args = args
                )
            }

            factory<LowBalanceNotificationSettingsScreenOnExit>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<LowBalanceNotificationSettingsScreenOnExit>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultLowBalanceNotificationSettingsScreenOnExit(navController)
            }

            // The default is built from the NavController alone, while an external binding
            // receives the whole parameter list. An external binding can therefore read extra
            // parameters that the default ignores.
            factory<LowBalanceNotificationSettingsScreenOnSetLowBalanceAmount>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<LowBalanceNotificationSettingsScreenOnSetLowBalanceAmount>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultLowBalanceNotificationSettingsScreenOnSetLowBalanceAmount(navController)
            }

            factory<SetLowBalanceAmountScreenOnExit>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<SetLowBalanceAmountScreenOnExit>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultSetLowBalanceAmountScreenOnExit(navController)
            }

            factory<SetLowBalanceAmountScreenOnSave>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<SetLowBalanceAmountScreenOnSave>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultSetLowBalanceAmountScreenOnSave(navController)
            }

            // Mirrors the low-balance view model: args from the first parameter plus a use case
            // from get().
            viewModel { (args: NewTransactionNotificationSettingsScreenArgs) ->
                NewTransactionNotificationSettingsViewModel(
                    useCase = get(),
                    args = args
                )
            }

            // This screen has a single callback, its exit; an unqualified binding of this type
            // replaces the default.
            factory<NewTransactionNotificationSettingsScreenOnExit>(OPTIONAL_DEPENDENCY_QUALIFIER) { parameters ->
                val external = getOrNull<NewTransactionNotificationSettingsScreenOnExit>(parameters = { parameters })
                val navController: NavController = parameters.component1()
                external ?: DefaultNewTransactionNotificationSettingsScreenOnExit(navController)
            }
        }
    }), NotificationsJourneyScope {

    // Writes to the companion, not to this instance, so the flag is shared by every
    // NotificationsJourneyScopeImpl and the last write wins. Call it before
    // LAUNCH_NOTIFICATION_SETTINGS_QUALIFIER is first resolved in a scope, or that scope keeps the
    // earlier value.
    internal fun setLaunchArguments(launchNotificationSettings: Boolean) {
        Companion.launchNotificationSettings = launchNotificationSettings
    }

    companion object {

        /**
         * Starts as false, so a scope that resolves the launch flag before any setLaunchArguments
         * call gets false.
         */
        internal var launchNotificationSettings = false

        /**
         * Inside the companion, this is the companion object itself. With no toString override its
         * text is its class name plus an identity hash, so the result reads like "<companion
         * text>:optional-dependency-qualifier". That ties each qualifier to this companion and
         * keeps it apart from same-named qualifiers built elsewhere.
         */
        private fun scopedQualifier(value: String): StringQualifier = qualifier("$this:$value")

        /**
         * Qualifier for optional dependencies.
         */
        internal val OPTIONAL_DEPENDENCY_QUALIFIER = scopedQualifier("optional-dependency-qualifier")

        /**
         * Names the scoped Boolean fed by setLaunchArguments. Being built by scopedQualifier, it
         * matches only a qualifier made from this same companion and string, so lookups must use
         * this constant rather than rebuilding the text.
         */
        internal val LAUNCH_NOTIFICATION_SETTINGS_QUALIFIER = scopedQualifier("launch-notification-settings-qualifier")
    }
}
