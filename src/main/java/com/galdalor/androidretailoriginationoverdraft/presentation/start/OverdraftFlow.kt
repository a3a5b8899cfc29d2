/*
 * Starts the overdraft flow: it builds a fresh global Koin graph from three modules (data, domain
 * and presentation) and then launches OverdraftActivity. The host calls initialize with a context,
 * a listener, the initialization item and a backend URL. The data module chains
 * OverdraftRepository to NetworkDataSource, then to OverdraftClient, then to
 * OverdraftDBSDataProvider. Use cases and mappers in the domain module are built on top of that
 * chain, and the presentation module feeds them into two view models and one router. The router's
 * closed callback stops Koin, which ends the graph until initialize runs again.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.start

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.galdalor.androidretailoriginationoverdraft.core.data.client.OverdraftClient
import com.galdalor.androidretailoriginationoverdraft.core.data.client.OverdraftDBSDataProvider
import com.galdalor.androidretailoriginationoverdraft.core.data.preferences.SharedPreferencesProvider
import com.galdalor.androidretailoriginationoverdraft.core.data.repository.NetworkDataSource
import com.galdalor.androidretailoriginationoverdraft.core.data.repository.OverdraftRepository
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftInitializationItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.FinalOfferDataCellListMapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.InsuranceDataCellListMapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.OverdraftDocumentsMapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.PaymentDaysMapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.PersonalDataMapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.CloseCaseUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.DurationCalcUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.EmploymentStatusProvider
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.NavigateToUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.OverdraftAdditionalServicesProvider
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.SubmitDataUseCase
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftFlowViewModel
import com.galdalor.androidretailoriginationoverdraft.presentation.navigation.NavigationFactory
import com.galdalor.androidretailoriginationoverdraft.presentation.views.SharedFlowViewModel
import java.net.URI
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module

object OverdraftFlow {

    /**
     * Holds the modules of the current Koin start. It is cleared and refilled on every initialize,
     * so it never mixes modules from two starts.
     */
    private val koinModules = mutableListOf<Module>()

    /**
     * Called only from the router's closed callback. After it runs, Koin lookups fail until
     * initialize starts a new graph.
     */
    private fun closeKoin() {
        stopKoin()
    }

    private fun initializeKoin(
        context: Context,
        listener: IRouterListener,
        item: OverdraftInitializationItem,
        url: String,
    ) {
        // Stops any earlier global Koin app first, because startKoin throws if one is already
        // running. This lets initialize be called again without closing the flow first.
        stopKoin()
        startKoin {
            androidContext(context)
            // A null interactionId is replaced by an empty string instead of failing. The id and
            // the URL are captured in the data module for the life of this graph.
            val dataModule = getDataModule(item.interactionId.orEmpty(), url)
            val domainModule = getDomainModule()
            val presentationModule = getPresentationModule(listener)
            koinModules.clear()
            koinModules += dataModule
            koinModules += domainModule
            koinModules += presentationModule
            modules(koinModules)
        }
    }

    private fun initializeTimber() {
    }

    /**
     * Initialize the Overdraft Flow by starting Koin dependency injection
     * and launching the first screen.
     *
     * @param context Android context
     * @param routerListener Router listener for flow events
     * @param overdraftInitializationItem Initialization data containing interaction ID
     * @param url Backend service URL
     */
    fun initialize(
        context: Context,
        routerListener: IRouterListener,
        overdraftInitializationItem: OverdraftInitializationItem,
        url: String,
    ) {
        // Koin must be started before the activity is launched, so that everything the activity
        // and its view models resolve is already registered.
        initializeKoin(context, routerListener, overdraftInitializationItem, url)
        initializeTimber()

        // Launch the first screen
        val intent = Intent(context, OverdraftActivity::class.java).apply {
            putExtra("overdraft_init_item", overdraftInitializationItem)
            // Required when the given context is not an Activity, such as an application context.
            // Without it, startActivity throws.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)
    }

    /**
     * Every definition here is a factory, so each lookup builds a new object. A request for
     * OverdraftRepository builds a whole new chain of data source, client and data provider.
     */
    private fun getDataModule(interactionId: String, url: String) = module(override = true) {
        factory<OverdraftDBSDataProvider> {
            OverdraftDBSDataProvider(
                context = get<Context>(),
            )
        }

        factory<OverdraftClient> {
            // The URL is parsed only when a client is first resolved. A malformed URL throws
            // URISyntaxException at that point, not when initialize is called.
            OverdraftClient(
                uri = URI(url),
                interactionId = interactionId,
                dbsProvider = get<OverdraftDBSDataProvider>(),
            )
        }

        factory<NetworkDataSource> {
            NetworkDataSource(
                client = get(),
            )
        }

        factory<OverdraftRepository> {
            OverdraftRepository(
                dataSource = get<NetworkDataSource>(),
            )
        }

        factory<SharedPreferences> {
            // androidContext() and get<Context>() both resolve the context registered in
            // startKoin. Android caches SharedPreferences per file name within a process, so
            // repeated factory calls return the same stored data.
            androidContext().getSharedPreferences(
                "overdraft_flow_preferences",
                Context.MODE_PRIVATE,
            )
        }
        factory<SharedPreferencesProvider> {
            SharedPreferencesProvider(
                sharedPreferences = get<SharedPreferences>(),
            )
        }
    }

    /**
     * Each use case resolves its own OverdraftRepository. Because those are factories, no two use
     * cases share a repository instance.
     */
    private fun getDomainModule() = module(override = true) {
        factory<CloseCaseUseCase> {
            CloseCaseUseCase(
                repository = get<OverdraftRepository>(),
            )
        }

        factory<NavigateToUseCase> {
            NavigateToUseCase(
                repository = get<OverdraftRepository>(),
            )
        }

        factory<RetrievalInteractionUseCase> {
            RetrievalInteractionUseCase(
                repository = get<OverdraftRepository>(),
            )
        }

        factory<SubmitDataUseCase> {
            SubmitDataUseCase(
                repository = get<OverdraftRepository>(),
            )
        }

        factory<GetPdfDocumentUseCase> {
            GetPdfDocumentUseCase(
                repository = get<OverdraftRepository>(),
            )
        }

        factory<ConfirmDocumentUseCase> {
            ConfirmDocumentUseCase(
                repository = get<OverdraftRepository>(),
            )
        }

        factory<DurationCalcUseCase> {
            DurationCalcUseCase(
                repository = get<OverdraftRepository>(),
            )
        }

        // Mappers and providers below take the Koin context, which is the context passed to
        // initialize.
        factory<NavigationFactory> {
            NavigationFactory()
        }

        factory<EmploymentStatusProvider> {
            EmploymentStatusProvider(
                context = get<Context>(),
            )
        }

        factory<OverdraftAdditionalServicesProvider> {
            OverdraftAdditionalServicesProvider(
                context = get<Context>(),
            )
        }

        factory<PaymentDaysMapper> {
            PaymentDaysMapper(
                context = get<Context>(),
            )
        }

        factory<PersonalDataMapper> {
            PersonalDataMapper(
                context = get<Context>(),
            )
        }

        factory<OverdraftDocumentsMapper> {
            OverdraftDocumentsMapper(
                context = get<Context>(),
            )
        }

        factory<FinalOfferDataCellListMapper> {
            FinalOfferDataCellListMapper(
                context = get<Context>(),
            )
        }

        factory<InsuranceDataCellListMapper> {
            InsuranceDataCellListMapper(
                context = get<Context>(),
            )
        }
    }

    /**
     * The listener is captured by this module and lives as long as the current Koin graph.
     */
    private fun getPresentationModule(listener: IRouterListener) = module(override = true) {
        // This is the only single in the graph: one router per Koin start, shared by every
        // component that resolves it.
        single<OverdraftRouter> {
            OverdraftRouter(
                finished = (listener::onFlowFinished),
                closed = {
                    closeKoin()
                    listener.onFlowClosed()
                },
                error = listener::onFlowError,
                userInteraction = listener::onUserInteracted,
            )
        }
        // Each get() here is resolved by the constructor parameter type. Every use case it
        // receives is a fresh factory instance, while the instance of this view model is kept per
        // ViewModelStoreOwner.
        viewModel<SharedFlowViewModel> {
            SharedFlowViewModel(
                submitDataUseCase = get(),
                navigationFactory = get(),
                closeCaseUseCase = get(),
                interactionUseCase = get(),
                confirmDocumentUseCase = get(),
                getPdfDocumentUseCase = get(),
                durationCalcUseCase = get(),
            )
        }

        // Receives its own fresh RetrievalInteractionUseCase, CloseCaseUseCase and
        // NavigationFactory, separate from the ones given to SharedFlowViewModel.
        viewModel<OverdraftFlowViewModel> {
            OverdraftFlowViewModel(
                navigationFactory = get(),
                interactionUseCase = get<RetrievalInteractionUseCase>(),
                closeCaseUseCase = get<CloseCaseUseCase>(),
                navigateToUseCase = get<NavigateToUseCase>(),
            )
        }
    }
}
