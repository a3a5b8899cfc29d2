package com.galdalor.androidretailoriginationloan.presentation.start

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Registers the router as one shared instance and both view models as factories, all in the root
 * scope.
 */
internal class PresentationModule(val listener: IRouterListener) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The router is a single instance, the view models are factories flagged as view models
        val routerDefinition = LoanRouterFactory(listener)
        // With single, every LoanRouter lookup returns the one instance built with this listener.
        module.single(definition = routerDefinition)

        // With viewModel, each owner that asks gets its own view model, built fresh.
        module.viewModel(definition = SharedFlowViewModelDefinition)
        module.viewModel(definition = LoanFlowViewModelDefinition)
    }
}
