/*
 * Starts the savings-account flow. It rebuilds the Koin dependency graph from the caller's data
 * provider, router listener and backend path, then launches the flow activity with the starting
 * model. initialize builds the graph before starting the activity, so the modules are registered
 * by the time the activity runs.
 */
package com.galdalor.androidsavingsaccount.presentation.start

import android.content.Context
import android.content.Intent
import com.galdalor.android.Backbase
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.galdalor.androidsavingsaccount.di.domainModule
import com.galdalor.androidsavingsaccount.di.presentationModule
import com.galdalor.androidsavingsaccount.di.repositoryModule
import com.galdalor.androidsavingsaccount.presentation.main.SavingsAccountFlowActivity
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

public object SavingsAccountFlow {
    /**
     * Intent extra key under which initialize stores the starting model.
     */
    public const val SAVINGS_ACCOUNT_INIT_DATA: String = "model_data"

    private fun initKoin(
        context: Context,
        networkDBSDataProvider: NetworkDBSDataProvider,
        iRouterListener: IRouterListener,
        backendUrlPath: String,
        supportedInteractionName: String,
        supportedInteractionId: String,
    ) {
        // Stopping any running Koin instance first lets initialize be called more than once,
        // because startKoin throws if a Koin context has already been started.
        stopKoin()
        startKoin {
            androidContext(context)
            // repositoryModule takes the interaction id before the name, which is the reverse of
            // this function's parameter order.
            modules(
                presentationModule(iRouterListener),
                domainModule,
                repositoryModule(
                    supportedInteractionId,
                    supportedInteractionName,
                    backendUrlPath,
                    networkDBSDataProvider
                )
            )
        }
    }

    private fun initializeTimber() {
    }

    public fun initialize(
        context: Context,
        dataProvider: NetworkDBSDataProvider,
        routerListener: IRouterListener,
        savingsAccountData: SavingsAccountModel,
        supportedInteractionName: String = "savings-account"
    ) {
        // The backend path is the configured server URL followed by /api/passive-process-service.
        val serverUrlPath =
            Backbase.getInstance()?.configuration?.experienceConfiguration?.serverURL + "/api/passive-process-service"
        // A missing interactionId is passed on as an empty string.
        initKoin(
            context,
            dataProvider,
            routerListener,
            serverUrlPath,
            supportedInteractionName,
            savingsAccountData.interactionId.orEmpty(),
        )
        initializeTimber()
        val intent = Intent(context, SavingsAccountFlowActivity::class.java)
        intent.putExtra(SAVINGS_ACCOUNT_INIT_DATA, savingsAccountData)
        // NEW_TASK is needed because context may be a non-activity context, such as the
        // application, and Android requires this flag to start an activity from one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
