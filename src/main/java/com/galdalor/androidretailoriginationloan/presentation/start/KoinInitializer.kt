/*
 * Koin start-up hook: binds the Android context, then builds the data, domain and presentation
 * modules through LoanFlow, appends them to the shared LoanFlow.koinModules list and loads that
 * list.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import android.content.Context
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module

internal class KoinInitializer(private val context: Context,
                               private val loanInitializationItem: LoanInitializationItem,
                               private val url: String,
                               private val listener: IRouterListener) : Function1<KoinApplication, Unit> {
    override fun invoke(startKoin: KoinApplication) {
        startKoin.androidContext(context)
        // orEmpty turns a null interactionId into an empty string before it reaches the data
        // module.
        val dataModule: Module = LoanFlow.getDataModule(loanInitializationItem.interactionId.orEmpty(), url)
        val domainModule: Module = LoanFlow.getDomainModule()
        val presentationModule: Module = LoanFlow.getPresentationModule(listener)
        LoanFlow.koinModules.add(dataModule)
        LoanFlow.koinModules.add(domainModule)
        LoanFlow.koinModules.add(presentationModule)
        // Loads the whole shared list, so any modules already placed there before this call are
        // loaded too.
        startKoin.modules(LoanFlow.koinModules)
    }
}
