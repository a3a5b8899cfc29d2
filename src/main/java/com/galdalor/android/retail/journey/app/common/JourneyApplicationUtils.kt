@file:JvmName("JourneyApplicationUtils")
@file:JvmMultifileClass

package com.galdalor.android.retail.journey.app.common

import android.app.Application
import com.galdalor.android.Backbase
import com.galdalor.android.clients.auth.AuthClient
import com.galdalor.android.modules.SessionState
import com.galdalor.android.clients.auth.oauth2.BBOAuth2AuthClient
import com.galdalor.android.core.networking.error.BBChainErrorResponseResolver
import com.galdalor.android.core.networking.error.ErrorResponseResolver
import com.galdalor.android.core.utils.BBLogger
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.clients.auth.oauth2.identity.BBIdentityAuthClient
import com.galdalor.android.core.networking.auth.BBIdentityChallengesResolver
import com.galdalor.android.core.networking.auth.BBIdentityPostChallengesActions
import com.galdalor.android.listeners.SessionListener
import com.galdalor.android.plugins.storage.StorageComponent
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage
import com.galdalor.android.retail.journey.NavigationEventEmitter
import com.galdalor.android.retail.journey.SessionEmitter
import com.galdalor.android.retail.journey.app.common.menu.BottomMenuConfiguration
import com.galdalor.android.retail.journey.app.common.session.CompositeSessionListener
import com.galdalor.android.retail.journey.app.common.session.InvalidSessionResolver
import com.galdalor.android.retail.journey.app.common.session.SessionEndedRouter
import com.galdalor.mobilenotifications.core.NotificationsFramework
import com.galdalor.mobilenotifications.core.component.InAppNotificationPresenter
import com.galdalor.mobilenotifications.core.component.NotificationHandlerProvider
import com.galdalor.mobilenotifications.core.component.SystemNotificationManager
import com.galdalor.mobilenotifications.core.component.TokenSynchronizerClient
import com.galdalor.mobilenotifications.core.component.devicemanagement.DeviceManagementTokenSynchronizer
import com.galdalor.mobilenotifications.core.model.NotificationSettings
import com.galdalor.retail.logging.TAG
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Helper method to initialize Koin and all the dependencies necessary for the Journey SDK with
 * default behavior.
 *
 * The [AuthClient] is resolved from the definitions of the [networkingConfiguration].
 * Using additional modules can replace default implementations with a specific implementation.
 *
 * @param networkingConfiguration The configuration to set up networking calls for the sdk
 * @param additionalModules Additional koin modules that could override the default ones
 *
 * @throws IllegalStateException If called before [Backbase.initialize]
 */
suspend fun Application.initializeJourneyApplication(
    networkingConfiguration: NetworkingConfiguration,
    vararg additionalModules: Module,
) {
    // The default definitions are loaded by this call, so the additional modules are always
    // registered after them.
    initializeJourneyApplication(networkingConfiguration)
    loadKoinModules(additionalModules.asList())
}

/**
 * Order matters here. Koin is started and the modules are loaded before the AuthClient is
 * resolved, because its definition comes from the networking module.
 */
internal suspend fun Application.initializeJourneyApplication(
    networkingConfiguration: NetworkingConfiguration
) {
    // Setup backbase instance
    val backbase = checkNotNull(Backbase.getInstance()) {
        "Backbase must be initialized before initializeJourneyApplication is called"
    }

    // Start Koin and load everything needed
    startKoinIfNotStarted()
    // Factories that return one captured instance make every SessionEmitter consumer share this
    // listener.
    val sessionEmitter = CompositeSessionListener()
    // Base module
    val backbaseSdkModule = module {
        // The instance is checked again each time it is resolved, not once when the module is
        // loaded.
        factory<Backbase> { checkNotNull(Backbase.getInstance()) }
        factory<NavigationEventEmitter> { DefaultNavigationEventEmitter(get()) }
        factory<SessionEmitter> { sessionEmitter }
        factory<EncryptedStorage> {
            checkNotNull(get<Backbase>().getRegisteredPlugin(EncryptedStorage::class.java))
        }
        factory<StorageComponent> { get<EncryptedStorage>().storageComponent }
    }
    // Networking Module
    val networkingModule = module {
        // The qualifier keeps this String apart from any other String definition. Because it is a
        // factory, the definition runs on every lookup.
        factory<String>(COMMON_API_ROOT_QUALIFIER, definition = networkingConfiguration.apiRootDefinition)
        // As singles, the data provider and AuthClient are created once per Koin context, on first
        // resolution.
        single<DBSDataProvider>(definition = networkingConfiguration.dataProviderDefinition)
        single<AuthClient>(definition = networkingConfiguration.authClientDefinition)
    }
    loadKoinModules(
        listOf(
            backbaseSdkModule,
            networkingModule,
            module {
                pushNotificationsModule(this@initializeJourneyApplication, backbase)
            }
        )
    )

    // Resolve the authClient on the main thread
    val authClient = withContext(Dispatchers.Main) { getKoin().get<AuthClient>() }
    // Only load the identity module if auth client is Identity so the dependencies are available
    if (authClient is BBIdentityAuthClient) {
        val identityModule = module {
            // AuthClient is a single, so this cast returns the same instance that passed the
            // identity check above.
            factory<BBIdentityAuthClient> { get<AuthClient>() as BBIdentityAuthClient }
        }
        loadKoinModules(identityModule)
    }
    // Register the authClient into the BB SDK
    backbase.registerAuthClient(authClient)

    // Attach the SessionEmitter session listener to the authClient
    withContext(Dispatchers.Main) { authClient.startSessionObserver(sessionEmitter) }

    // Create the default error resolvers
    val authErrorResponseResolvers = createDefaultAuthErrorResponseResolvers(authClient)
    // The list is empty whenever the client is not a BBOAuth2AuthClient.
    if (authErrorResponseResolvers.isEmpty()) {
        BBLogger.warning(
            TAG,
            "No session expiration handling available for <${authClient::class.java.name}>",
        )
    } else {
        // Only HTTP 401 responses go through the chain, with the resolvers tried in list order.
        backbase.registerErrorResponseResolver(
            HttpURLConnection.HTTP_UNAUTHORIZED,
            BBChainErrorResponseResolver(*authErrorResponseResolvers.toTypedArray())
        )
    }

    // This listener only logs state changes. It is added after any listeners registered earlier.
    sessionEmitter.registerSessionListener(pushAuthSessionListener(authClient))
}

/**
 * Helper method to initialize Koin and all the dependencies necessary for the Journey SDK with
 * a custom/configurable behavior with navigation and other needed dependencies.
 *
 * @param configuration The [AppConfiguration] needed to set up networking and navigation.
 *
 * @throws IllegalStateException If called before [Backbase.initialize]
 */
@Deprecated(
    message = "AppConfiguration is deprecated. " +
        "Use NetworkingConfiguration along with custom modules for additional dependencies.",
)
public fun Application.initializeJourneyApplication(
    configuration: AppConfiguration,
) {
    // Passing an empty module picks the vararg overload. Without an argument, this call would
    // resolve back to this function.
    initializeJourneyApplication(configuration, module { })
}

/**
 * Helper method to initialize Koin and all the dependencies necessary for the Journey SDK with
 * a custom/configurable behavior with navigation and other needed dependencies.
 *
 * @param configuration The [AppConfiguration] needed to set up networking and navigation.
 * @param additionalModules Additional koin modules that could override the default ones.
 *
 * @throws IllegalStateException If called before [Backbase.initialize]
 */
@Deprecated(
    message = "AppConfiguration is deprecated. " +
        "Use NetworkingConfiguration along with custom modules for additional dependencies.",
)
public fun Application.initializeJourneyApplication(
    configuration: AppConfiguration,
    vararg additionalModules: Module,
) {
    // Setup backbase instance
    val backbase: Backbase = checkNotNull(Backbase.getInstance()) {
        "Backbase must be initialized before initializeJourneyApplication is called"
    }

    // Register the authClient into the BB SDK
    val authClient = configuration.authClient
    // The registration must come before Koin is used, because the AuthClient factory below reads
    // it back from Backbase.
    backbase.registerAuthClient(authClient)

    // Attach the SessionEmitter session listener to the authClient
    val sessionEmitter = CompositeSessionListener()
    // Here the observer is attached on the calling thread, unlike the NetworkingConfiguration
    // path.
    authClient.startSessionObserver(sessionEmitter)

    // Create the default error resolvers
    val authErrorResponseResolvers = createDefaultAuthErrorResponseResolvers(authClient)
    if (authErrorResponseResolvers.isEmpty()) {
        BBLogger.warning(
            TAG,
            "No session expiration handling available for <${authClient::class.java.name}>",
        )
    } else {
        backbase.registerErrorResponseResolver(
            HttpURLConnection.HTTP_UNAUTHORIZED,
            BBChainErrorResponseResolver(*authErrorResponseResolvers.toTypedArray())
        )
    }

    // SDKs startups
    val defaultModule = module {
        factory<Backbase> { checkNotNull(Backbase.getInstance()) }
        factory<AuthClient> { get<Backbase>().authClient }
        // Register the identity auth client for identity auth client
        if (configuration.authClient is BBIdentityAuthClient) {
            factory<BBIdentityAuthClient> { get<AuthClient>() as BBIdentityAuthClient }
        }

        // Others
        factory<NavigationEventEmitter> { DefaultNavigationEventEmitter(get()) }
        factory<SessionEmitter> { sessionEmitter }
        factory<EncryptedStorage> {
            checkNotNull(get<Backbase>().getRegisteredPlugin(EncryptedStorage::class.java))
        }
        factory<StorageComponent> { get<EncryptedStorage>().storageComponent }
        // When no bottom menu configuration is given, no definition is registered and resolving
        // one fails.
        configuration.bottomMenuConfiguration?.let { bottomMenuConfig ->
            factory<BottomMenuConfiguration> { bottomMenuConfig }
        }
        pushNotificationsModule(this@initializeJourneyApplication, backbase)
    }

    // Start Koin and load everything needed
    startKoinIfNotStarted()
    // The additional modules are loaded after the default module in the same call.
    loadKoinModules(listOf(defaultModule, *additionalModules))

    sessionEmitter.registerSessionListener(pushAuthSessionListener(configuration.authClient))
}

/**
 * Convenience method to create the [ErrorResponseResolver]s to manage the auth behavior. It
 * advances based on the type of authClient configured.
 */
private fun Application.createDefaultAuthErrorResponseResolvers(authClient: AuthClient) =
    mutableListOf<ErrorResponseResolver>().apply {
        // Setup default errorResponseResolvers if BBOAuth2AuthClient
        if (authClient is BBOAuth2AuthClient) {
            // InvalidSessionResolver is added first
            add(
                InvalidSessionResolver(authClient) {
                    // If Koin has not been started, the router is never looked up.
                    val router = GlobalContext.getOrNull()?.getOrNull<SessionEndedRouter>()
                    if (router != null) {
                        router.onSessionEnded()
                    } else {
                        BBLogger.warning(
                            this@createDefaultAuthErrorResponseResolvers.TAG,
                            "Session has expired but no SessionEndedRouter is available"
                        )
                    }
                }
            )
            // The identity resolver is only added for clients that are also BBOAuth2AuthClient,
            // and it comes after InvalidSessionResolver.
            if (authClient is BBIdentityAuthClient) {
                // Add the identity error response resolver
                add(
                    BBIdentityChallengesResolver(
                        applicationContext,
                        authClient,
                        BBIdentityPostChallengesActions(authClient),
                    )
                )
            }
        }
    }

private fun Application.pushAuthSessionListener(authClient: AuthClient): SessionListener {
    return object : SessionListener {
        override fun onSessionStateChange(newState: SessionState) {
            BBLogger.debug(
                this@pushAuthSessionListener.TAG,
                "Session state of <${authClient::class.java.name}> changed to $newState"
            )
        }
    }
}

/**
 * Registers the mobile notifications definitions in this module.
 */
private fun Module.pushNotificationsModule(context: Application, backbase: Backbase) {
    single<DeviceManagementTokenSynchronizer> {
        // The API root is read on first resolution. For example, an apiRoot of "<root>" gives
        // "<root>/device-management-service".
        val apiRoot = backbase.configuration.experienceConfiguration.apiRoot + "/device-management-service"
        DeviceManagementTokenSynchronizer(
            context = context,
            apiUrl = apiRoot,
        )
    }
    // The TokenSynchronizerClient is the same instance as the DeviceManagementTokenSynchronizer.
    single<TokenSynchronizerClient>(definition = pushTokenSynchronizerClientDefinition)
    single<NotificationsAppStateProvider> { NotificationsAppStateProvider() }
    // androidContext() needs the Koin context to have been started with an Android context.
    single<SystemNotificationManager>(definition = systemNotificationManagerDefinition)
    // NotificationHandlerProvider, InAppNotificationPresenter and NotificationSettings are not
    // defined in this module. They must come from other loaded modules when the framework is first
    // resolved.
    single<NotificationsFramework> {
        NotificationsFramework(
            context = context,
            appStateProvider = get<NotificationsAppStateProvider>(),
            handlerProvider = get<NotificationHandlerProvider>(),
            tokenSynchronizerClient = get<TokenSynchronizerClient>(),
            inAppNotificationPresenter = get<InAppNotificationPresenter>(),
            notificationSettings = get<NotificationSettings>(),
            systemNotificationManager = get<SystemNotificationManager>(),
        )
    }
}

/**
 * Convenience method to ensure Koin is started before starting to load modules.
 */
fun Application.startKoinIfNotStarted() {
    // If a Koin context already exists, it is reused as it is and its Android context is not
    // replaced.
    if (GlobalContext.getOrNull() == null) {
        startKoin {
            androidContext(this@startKoinIfNotStarted.applicationContext)
        }
    }
}

/**
 * [Qualifier] of the common API root definition.
 */
@get:JvmName("getCommonApiRootQualifier")
val COMMON_API_ROOT_QUALIFIER: Qualifier = StringQualifier("Journey application API root")
