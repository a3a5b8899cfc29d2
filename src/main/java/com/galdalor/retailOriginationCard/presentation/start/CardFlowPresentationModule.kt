/*
 * Registers the presentation bindings in a Koin module: one CardRouter built from the listener,
 * plus definitions for the two view models.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.presentation.main.CardFlowViewModel
import com.galdalor.retailOriginationCard.presentation.views.SharedFlowViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal class CardFlowPresentationModule(private val listener: IRouterListener) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registered as a single, so every consumer in this Koin context shares one router and
        // therefore one listener.
        module.single<CardRouter>(definition = CardRouterFactory(listener))

        module.viewModel<SharedFlowViewModel>(definition = CardFlowSharedFlowDefinition)

        module.viewModel<CardFlowViewModel>(definition = CardFlowViewModelDefinition)
    }
}
