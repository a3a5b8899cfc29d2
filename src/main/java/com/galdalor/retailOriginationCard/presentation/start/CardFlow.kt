/*
 * Starts a card origination flow from a host app. It builds a fresh Koin container from three
 * modules (data, domain and presentation) and then launches CardFlowActivity with the
 * initialization item as an extra. The data module chains CardDBSDataProvider, CardFlowClient
 * (which is given the base URL and interaction id), NetworkDataSource and CardRepository. The
 * presentation module holds a single CardRouter that forwards flow events to the host's
 * IRouterListener. Koin is started before the activity is launched, so the activity's view models
 * can be resolved when it is created.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.galdalor.retailOriginationCard.core.data.client.CardDBSDataProvider
import com.galdalor.retailOriginationCard.core.data.client.CardFlowClient
import com.galdalor.retailOriginationCard.core.data.preferences.SharedPreferencesProvider
import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.data.repository.NetworkDataSource
import com.galdalor.retailOriginationCard.core.domain.entities.CardInitializationItem
import com.galdalor.retailOriginationCard.core.domain.mappers.AccountMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.CardDetailCellMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.CardDocumentsMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.CardLimitCellMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.InsuranceDataCellListMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.InsuranceHealthDataCellListMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.PaymentDaysMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.PersonalDataMapper
import com.galdalor.retailOriginationCard.core.domain.usecase.CloseCaseUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.EmploymentStatusProvider
import com.galdalor.retailOriginationCard.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.InsuranceDataProvider
import com.galdalor.retailOriginationCard.core.domain.usecase.NavigateToUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.SubmitDataUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.CaseIdProvider
import com.galdalor.retailOriginationCard.core.domain.usecase.ProductIdProvider
import com.galdalor.retailOriginationCard.core.domain.usecase.UserIdProvider
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity
import com.galdalor.retailOriginationCard.presentation.main.CardFlowViewModel
import com.galdalor.retailOriginationCard.presentation.navigation.NavigationFactory
import com.galdalor.retailOriginationCard.presentation.views.SharedFlowViewModel
import java.net.URI
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A singleton, so the Koin setup it performs is process-wide and not tied to any one caller.
 */
object CardFlow {

    internal val koinModules = mutableListOf<Module>()

    private fun initializeTimber() {
    }

    /**
     * Tears down the global Koin context; once it runs, any later get() on these modules fails
     * until initialize is called again.
     */
    internal fun closeKoin() = stopKoin()

    private fun initializeKoin(
        context: Context,
        routerListener: IRouterListener,
        cardInitializationItem: CardInitializationItem,
        basePath: String
    ) {
        // Stops any container left from an earlier run, because startKoin does not allow a second
        // context to be started while one is already running.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(
                getDataModule(cardInitializationItem.interactionId.orEmpty(), basePath),
                getDomainModule(),
                getPresentationModule(routerListener)
            )
        }
    }

    fun initialize(
        context: Context,
        routerListener: IRouterListener,
        cardInitializationItem: CardInitializationItem,
        url: String
    ) {
        // This function is responsible for initializing the RetailOriginationCard flow with the context,
        // the event router Interface and the configuration data for the Card flow to be properly set.
        initializeKoin(context, routerListener, cardInitializationItem, url)
        initializeTimber()
        // The initialization item travels as an intent extra under the key "card_init_item", which
        // the activity must read back with the same key.
        val intent = Intent(context, CardFlowActivity::class.java).apply {
            putExtra("card_init_item", cardInitializationItem)
            // Required when the given context is not an Activity (for example, an application
            // context); without this flag startActivity throws.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * Every binding here is a factory, so each get() builds a new object graph; no client or
     * repository instance is shared between view models.
     */
    internal fun getDataModule(interactionId: String, url: String) = module(override = true) {

        factory<CardDBSDataProvider> {
            CardDBSDataProvider(get())
        }

        factory<CardFlowClient> {
            // The URI is parsed only when a CardFlowClient is first resolved, so a malformed url
            // fails at that point rather than inside initialize.
            CardFlowClient(URI(url), interactionId, get<CardDBSDataProvider>())
        }

        factory<NetworkDataSource> {
            NetworkDataSource(get<CardFlowClient>())
        }

        factory<CardRepository> {
            CardRepository(get<NetworkDataSource>())
        }

        factory<SharedPreferences> {
            // A private preferences file dedicated to this flow; each resolution looks it up again
            // through the Android context.
            androidContext().getSharedPreferences("card_flow_preferences", Context.MODE_PRIVATE)
        }

        factory<SharedPreferencesProvider> {
            SharedPreferencesProvider(get())
        }

        factory<CaseIdProvider> {
            CaseIdProvider(get())
        }

        factory<UserIdProvider> {
            UserIdProvider(get())
        }

        factory<ProductIdProvider> {
            ProductIdProvider(get())
        }
    }

    /**
     * Use cases and mappers are all factories whose single dependency is inferred by type from
     * what the data module binds.
     */
    internal fun getDomainModule() = module(override = true) {
        factory { CloseCaseUseCase(get()) }
        factory { NavigateToUseCase(get()) }
        factory { RetrievalInteractionUseCase(get()) }
        factory { SubmitDataUseCase(get()) }
        factory { NavigationFactory() }
        factory { EmploymentStatusProvider(get()) }
        factory { GetPdfDocumentUseCase(get()) }
        factory { ConfirmDocumentUseCase(get()) }
        factory { InsuranceDataProvider(get()) }

        factory { CardDetailCellMapper(get()) }
        factory { CardLimitCellMapper(get()) }
        factory { CardDocumentsMapper(get()) }
        factory { PersonalDataMapper(get()) }
        factory { PaymentDaysMapper(get()) }
        factory { AccountMapper(get()) }
        factory { InsuranceDataCellListMapper(get()) }
        factory { InsuranceHealthDataCellListMapper(get()) }
    }

    internal fun getPresentationModule(routerListener: IRouterListener) = module(override = true) {
        // One router per Koin context, so every screen of the flow reports to the same listener.
        single {
            // The router is built from the listener's callbacks, so screens only see CardRouter
            // and never the host interface itself.
            CardRouter(
                routerListener::onFlowFinished,
                { closeKoin().also { routerListener.onFlowClosed() } },
                routerListener::onFlowError,
                routerListener::onUserInteracted
            )
        }

        // viewModel bindings are retained per ViewModelStoreOwner, so these instances survive
        // configuration changes, while their factory-built dependencies are created anew each time
        // a view model is made.
        viewModel { SharedFlowViewModel(get(), get(), get(), get(), get()) }
        viewModel { CardFlowViewModel(get(), get(), get(), get()) }
    }
}
