/*
 * Builds the card flow's dependency graph when a Koin application starts. It binds the Android
 * context, creates the data, domain and presentation modules, appends them to the shared
 * CardFlow.koinModules list, and then registers that whole list.
 */
package com.galdalor.retailOriginationCard.presentation.start

import android.content.Context
import com.galdalor.retailOriginationCard.core.domain.entities.CardInitializationItem
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class CardFlowInitKoin(
    private val context: Context,
    private val cardInitializationItem: CardInitializationItem,
    private val url: String,
    private val listener: IRouterListener
) : (KoinApplication) -> Unit {
    override fun invoke(startKoin: KoinApplication) {
        startKoin.androidContext(context)

        // A null interaction id is passed on as an empty string.
        val dataModule = CardFlow.getDataModule(cardInitializationItem.interactionId.orEmpty(), url)

        val domainModule = CardFlow.getDomainModule()

        val presentationModule = CardFlow.getPresentationModule(listener)

        // The list is shared state, so all three modules are appended to it before it is handed to
        // Koin in one call.
        CardFlow.koinModules.add(dataModule)
        CardFlow.koinModules.add(domainModule)
        CardFlow.koinModules.add(presentationModule)

        startKoin.modules(CardFlow.koinModules)
    }
}
