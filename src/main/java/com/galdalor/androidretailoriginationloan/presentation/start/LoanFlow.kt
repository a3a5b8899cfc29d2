/*
 * Starts the loan flow by building a fresh Koin dependency graph from the caller's listener,
 * initialization item and base URL, then launching LoanActivity with that item attached.
 * initialize must run before anything is resolved from the graph, because initializeKoin replaces
 * any earlier Koin instance with the presentation, domain and data modules plus the given context.
 * closeKoin tears that graph down again.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.galdalor.androidretailoriginationloan.core.data.client.LoanClient
import com.galdalor.androidretailoriginationloan.core.data.client.LoanDBSDataProvider
import com.galdalor.androidretailoriginationloan.core.data.preferences.SharedPreferencesProvider
import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.data.repository.NetworkDataSource
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity
import java.net.URI
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module

object LoanFlow {

    val koinModules  = mutableListOf<Module>()

    private fun initializeKoin(context: Context, listener: IRouterListener, loanInitializationItem: LoanInitializationItem, baseURL: String) {
        // Koin refuses to start while already running, so any earlier graph is stopped first; this
        // lets initialize be called again.
        stopKoin()
        startKoin {
            modules(arrayListOf(
                getPresentationModule(listener),
                getDomainModule(),
                getDataModule(loanInitializationItem.interactionId.orEmpty(), baseURL),
                module {
                    // Registers the caller's context so that get() for a Context, as in
                    // LoanDBSDataProvider below, can be resolved.
                    single { context }
                }
            ))
        }
    }

    private fun initializeTimber(){
    }

    fun initialize(context:Context, routerListener: IRouterListener, loanInitializationItem: LoanInitializationItem, url: String) {
        initializeKoin(context, routerListener, loanInitializationItem, url)
        initializeTimber()

        val intent = Intent(context, LoanActivity::class.java)
        intent.putExtra("loan_init_item", loanInitializationItem)
        // Starting an activity from a non-Activity context needs a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    internal fun closeKoin() {
        // After this, nothing can be resolved from the graph until initialize runs again.
        stopKoin()
    }

    // The router (one instance for the listener) and the two view models: see PresentationModule.
    internal fun getPresentationModule(listener: IRouterListener) =
        module(override = true, moduleDeclaration = PresentationModule(listener))

    /**
     * Every binding is a factory, so each get() builds a new instance, and the whole client chain
     * is rebuilt each time.
     */
    internal fun getDataModule(interactionId:String, url:String) = module(override = true) {
        factory { LoanDBSDataProvider(context = get()) }
        factory {
            // URI(url) runs only when a LoanClient is resolved, so a malformed base URL fails at
            // that point rather than during initialize.
            LoanClient(uri = URI(url), interactionId = interactionId, dbsProvider = get<LoanDBSDataProvider>())
        }
        factory {
            NetworkDataSource(client = get())
        }
        factory {
            // The repository is fed the network source explicitly
            LoanRepository(dataSource = get<NetworkDataSource>())
        }

        factory<SharedPreferences> {
            androidContext().getSharedPreferences("loan_flow_preferences", Context.MODE_PRIVATE)
        }

        factory {
            SharedPreferencesProvider(sharedPreferences = get())
        }
    }

    // The use cases, mappers, providers and preferences: see LoanFlowDomainModule.
    internal fun getDomainModule() = module(override = true, moduleDeclaration = LoanFlowDomainModule)
}
