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
import com.galdalor.retailOriginationCard.core.domain.usecase.CaseIdProvider
import com.galdalor.retailOriginationCard.core.domain.usecase.ProductIdProvider
import com.galdalor.retailOriginationCard.core.domain.usecase.UserIdProvider
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity
import java.net.URI
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module

object CardFlow {

    private val koinModules = mutableListOf<Module>()

    private fun initializeTimber() {
    }

    internal fun closeKoin() = stopKoin()

    private fun initializeKoin(
        context: Context,
        routerListener: IRouterListener,
        cardInitializationItem: CardInitializationItem,
        basePath: String
    ) {
        // startKoin throws if a Koin application is already running, so any previous one is
        // stopped first; this lets initialize be called again and replaces the earlier context,
        // modules and listener.
        KoinContextHandler.stop()
        startKoin {
            androidContext(context)
            modules(
                getDataModule(cardInitializationItem.interactionId, basePath),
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
        // Koin is started before the activity launches, so every definition exists by the time the
        // activity is created.
        val intent = Intent(context, CardFlowActivity::class.java).apply {
            // The receiving side must read the item under this same key.
            putExtra("card_init_item", cardInitializationItem)
            // Required when context is not an Activity (for example the application context);
            // without it startActivity throws.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * With override = true, a definition that is declared again replaces the earlier one instead
     * of failing at startup.
     */
    internal fun getDataModule(interactionId: String, url: String) = module(override = true) {

        factory<CardDBSDataProvider> {
            CardDBSDataProvider(get())
        }

        factory<CardFlowClient> {
            // URI(url) runs when a CardFlowClient is first resolved, so a malformed url throws
            // URISyntaxException then, not in initialize.
            CardFlowClient(URI(url), interactionId, get())
        }

        factory<NetworkDataSource> {
            NetworkDataSource(get<CardFlowClient>())
        }

        factory<CardRepository> {
            CardRepository(get<NetworkDataSource>())
        }

        factory<SharedPreferences> {
            // Android caches SharedPreferences by name, so each resolution gets the same instance
            // for this file despite the factory.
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

    internal fun getDomainModule() = module(override = true) {
        // Factories build a new use case on every resolution, so no instance is shared between
        // view models.
        factory<InitiateCardUseCase> {
            InitiateCardUseCase(get(), get())
        }

        factory<InitiateCardUseCaseAndLog> {
            InitiateCardUseCaseAndLog(get())
        }

        factory<SubmitCardUseCase> {
            SubmitCardUseCase(get(), get())
        }

        factory<SubmitCardUseCaseAndLog> {
            SubmitCardUseCaseAndLog(get())
        }

        factory<FetchDraftUseCase> {
            FetchDraftUseCase(get(), get())
        }

        factory<FetchDraftUseCaseAndLog> {
            FetchDraftUseCaseAndLog(get())
        }

        factory<UploadDocumentUseCase> {
            UploadDocumentUseCase(get())
        }

        factory<UploadDocumentUseCaseAndLog> {
            UploadDocumentUseCaseAndLog(get())
        }

        factory<DeleteDocumentUseCase> {
            DeleteDocumentUseCase(get())
        }

        factory<GetDocumentUseCase> {
            GetDocumentUseCase(get())
        }

        factory<ValidateInputUseCase> {
            ValidateInputUseCase()
        }

        factory<PureFunctionUseCase> {
            PureFunctionUseCase()
        }

        factory<ResumeCardUseCase> {
            ResumeCardUseCase(get())
        }

        factory<ResumeCardUseCaseAndLog> {
            ResumeCardUseCaseAndLog(get())
        }
    }

    internal fun getPresentationModule(routerListener: IRouterListener) = module(override = true) {
        factory<CardRouter> {
            CardRouter(routerListener)
        }

        // The CardInitializationItem must be passed as a parameter when requesting this view
        // model; it is not a Koin definition.
        viewModel { params ->
            CardFlowViewModel(
                cardInitializationItem = params.get(),
                cardRouter = get(),
                fetchDraftUseCase = get(),
                initiateCardUseCase = get(),
                uploadDocumentUseCase = get(),
                getDocumentUseCase = get(),
                deleteDocumentUseCase = get(),
                validateInputUseCase = get(),
                submitCardUseCase = get(),
                resumeCardUseCase = get(),
                pureFunctionUseCase = get(),
            )
        }

        viewModel<CardSharedViewModel> {
            CardSharedViewModel(
                initiateCardUseCase = get(),
                submitCardUseCase = get(),
                uploadDocumentUseCase = get(),
                validateInputUseCase = get(),
            )
        }
    }
}
