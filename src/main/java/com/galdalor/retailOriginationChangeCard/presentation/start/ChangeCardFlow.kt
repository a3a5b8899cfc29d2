/*
 * Builds a Koin dependency graph for the change card flow and then opens its activity.
 * `initialize` restarts Koin with three modules (data, domain, presentation). These are built from
 * the initialization item's interaction id, the backend URL and the caller's router listener. The
 * item is then handed to the activity as an intent extra. The module list is cleared and refilled
 * on every start, and the router's close callback stops Koin, so the graph lives from `initialize`
 * until the flow is closed.
 */
package com.galdalor.retailOriginationChangeCard.presentation.start

import android.content.Context
import android.content.Intent
import com.galdalor.retailOriginationChangeCard.core.data.client.CardDBSDataProvider
import com.galdalor.retailOriginationChangeCard.core.data.client.ChangeCardFlowClient
import com.galdalor.retailOriginationChangeCard.core.data.preferences.SharedPreferencesProvider
import com.galdalor.retailOriginationChangeCard.core.data.repository.ChangeCardRepository
import com.galdalor.retailOriginationChangeCard.core.data.repository.ChangeNetworkDataSource
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardInitializationItem
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangeCardDocumentsMapper
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangeCardFinalOfferMapper
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangeCardOfferCellMapper
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangePersonalDataMapper
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.CaseIdProvider
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.CloseCaseUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.EmploymentStatusProvider
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.NavigateToUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.ProductIdProvider
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.SubmitDataUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.UserIdProvider
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowViewModel
import com.galdalor.retailOriginationChangeCard.presentation.navigation.NavigationFactory
import com.galdalor.retailOriginationChangeCard.presentation.views.SharedFlowViewModel
import org.jetbrains.annotations.NotNull
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import java.net.URI

/**
 * Entry point of the change card flow
 */
object ChangeCardFlow {
    /**
     * Holds only the modules of the latest Koin start, because `initializeKoin` clears and refills
     * it each time.
     */
    internal val koinModules = mutableListOf<Module>()

    /**
     * Starts Koin with the flow modules and opens [ChangeCardFlowActivity] in a new task.
     */
    fun initialize(
        @NotNull context: Context,
        @NotNull routerListener: IRouterListener,
        @NotNull changeCardInitializationItem: ChangeCardInitializationItem,
        @NotNull url: String
    ) {
        // Koin is started before the activity is launched, so the bindings declared below exist by
        // the time the activity is created.
        initializeKoin(
            context,
            routerListener,
            changeCardInitializationItem,
            url
        )
        initializeTimber()

        val intent = Intent(context, ChangeCardFlowActivity::class.java)
        // The receiving side must read the same "card_init_item" key, and this `putExtra` overload
        // requires the item to be Parcelable or Serializable.
        intent.putExtra(
            "card_init_item",
            changeCardInitializationItem
        )
        // `FLAG_ACTIVITY_NEW_TASK` lets `startActivity` succeed when `context` is not an activity,
        // for example an application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun initializeTimber() {}

    private fun initializeKoin(
        context: Context,
        routerListener: IRouterListener,
        changeCardInitializationItem: ChangeCardInitializationItem, backendUrl: String
    ) {
        // Stopping first means a repeated `initialize` replaces the previous graph instead of
        // failing because Koin is already started.
        stopKoin()
        startKoin {
            androidContext(context)
            // Clearing the list here keeps modules from an earlier start from being registered a
            // second time.
            koinModules.clear()
            // A null `interactionId` becomes an empty string, and that value is captured by the
            // client factory for the whole session.
            koinModules.add(getDataModule(changeCardInitializationItem.interactionId.orEmpty(), backendUrl))
            koinModules.add(getDomainModule())
            koinModules.add(getPresentationModule(routerListener))

            modules(
                koinModules
            )
        }
    }

    internal fun closeKoin() {
        stopKoin()
    }

    /**
     * Every binding is a factory, so each `get()` builds a fresh instance. `override = true` lets
     * a definition replace an earlier one of the same type.
     */
    internal fun getDataModule(interactionId: String, backendUrl: String) = module(override = true) {
        factory { CardDBSDataProvider(get()) }
        factory {
            // The URL is parsed on every client creation, so a malformed backend URL throws
            // `URISyntaxException` when the client is resolved, not when `initialize` runs.
            val url = URI(backendUrl)
            ChangeCardFlowClient(url, interactionId, get<CardDBSDataProvider>())
        }
        factory { ChangeNetworkDataSource(get()) }
        factory { ChangeCardRepository(get<ChangeNetworkDataSource>()) }
        // Binds the app-private "change_card_flow_preferences" file as `SharedPreferences`,
        // resolved through the module's Android context.
        factory { androidContext().getSharedPreferences("change_card_flow_preferences", Context.MODE_PRIVATE) }
        factory { SharedPreferencesProvider(get()) }
        factory { CaseIdProvider(get()) }
        factory { UserIdProvider(get()) }
        factory { ProductIdProvider(get()) }
    }

    internal fun getDomainModule() = module(override = true) {

        factory { CloseCaseUseCase(get()) }
        factory { NavigateToUseCase(get()) }
        factory { RetrievalInteractionUseCase(get()) }
        factory { SubmitDataUseCase(get()) }
        factory { NavigationFactory() }
        factory { EmploymentStatusProvider(get()) }
        factory { GetPdfDocumentUseCase(get()) }
        factory { ConfirmDocumentUseCase(get()) }

        factory { ChangeCardOfferCellMapper(get()) }
        factory { ChangePersonalDataMapper(get()) }
        factory { ChangeCardDocumentsMapper(get()) }
        factory { ChangeCardFinalOfferMapper(get()) }
    }

    internal fun getPresentationModule(listener: IRouterListener) = module(override = true) {
        // Declared as single, so every consumer in one Koin start shares this router. Its four
        // callbacks forward to the listener's methods.
        single<ChangeCardRouter> {
            ChangeCardRouter(
                listener::onFlowFinished,
                { closeKoin().also { listener.onFlowClosed() } },
                listener::onFlowError,
                listener::onUserInteracted
            )
        }

        // Each `get()` takes its type from the matching constructor parameter, so every parameter
        // type needs a binding in one of these three modules.
        viewModel { SharedFlowViewModel(get(), get(), get(), get(), get()) }
        viewModel {
            ChangeCardFlowViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
