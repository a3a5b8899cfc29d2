/*
 * Entry point that starts the term-deposit journey from a host app. It rebuilds the Koin
 * dependency graph for this journey, then launches TermDepositFlowActivity with the starting
 * model. Koin must be ready before the activity starts, so its dependencies can be resolved.
 */
package com.seldenex.androidtermdeposit.presentation.start

import android.content.Context
import android.content.Intent

import com.galdalor.android.Backbase
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.seldenex.androidtermdeposit.di.domainModule
import com.seldenex.androidtermdeposit.di.presentationModule
import com.seldenex.androidtermdeposit.di.repositoryModule
import com.seldenex.androidtermdeposit.presentation.main.TermDepositFlowActivity
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

object TermDepositFlow {

    /**
     * Intent extra key under which the starting TermDepositModel is passed to
     * TermDepositFlowActivity.
     */
    const val TERM_DEPOSIT_INIT_DATA = "model_data"

    /**
     * Method that should be called before Activity is initialize
     * */


    private fun initKoin(
        context: Context,
        dataProvider: NetworkDBSDataProvider,
        routerListener: IRouterListener,
        serverUrl: String,
        interactionName: String,
        interactionId: String
    ) {
        // Stopping first lets initialize run more than once, because startKoin fails while a Koin
        // application is already running.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(
                presentationModule(routerListener),
                domainModule,
                repositoryModule(interactionId, interactionName, serverUrl, dataProvider)
            )
        }
    }

    private fun initializeTimber() {
    }

    fun initialize(
        context: Context,
        dataProvider: NetworkDBSDataProvider,
        routerListener: IRouterListener,
        termDepositData: TermDepositModel,
        interactionName: String = "term-deposit"
    ) {
        // The server URL comes from the platform configuration, and every step of the chain is
        // null-safe.
        val serverUrl = Backbase.getInstance()?.configuration?.experienceConfiguration?.serverURL
        // The service path is appended to the server URL. A model with no interactionId passes an
        // empty id.
        initKoin(
            context = context,
            dataProvider = dataProvider,
            routerListener = routerListener,
            serverUrl = "$serverUrl/api/passive-process-service",
            interactionName = interactionName,
            interactionId = termDepositData.interactionId.orEmpty()
        )
        initializeTimber()
        val intent = Intent(context, TermDepositFlowActivity::class.java)
        intent.putExtra(TERM_DEPOSIT_INIT_DATA, termDepositData)
        // Needed because the caller's context may not be an Activity, and starting an activity
        // from any other context needs a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
