package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.presentation.main.LoanFlowViewModel
import com.galdalor.androidretailoriginationloan.presentation.views.SharedFlowViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/**
 * Registers the router as one shared instance and both view models as factories, all in the root
 * scope.
 */
internal class PresentationModule(val listener: IRouterListener) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The router is a single instance, the view models are factories flagged as view models
        val routerDefinition = LoanRouterDefinition(listener)
        with(module) {
            // With Kind.Single, every LoanRouter lookup returns the one instance built with this
            // listener.
            rootScope.save(BeanDefinition(rootScope, LoanRouter::class, null, routerDefinition, Kind.Single,
                emptyList(), module.makeOptions(false, false)))
        }

        val sharedFlowDefinition = SharedFlowViewModelDefinition
        with(module) {
            val kind = Kind.Factory
            // With Kind.Factory, each request builds a fresh view model.
            val definition = BeanDefinition(rootScope, SharedFlowViewModel::class, null, sharedFlowDefinition,
                kind, emptyList(), module.makeOptions(false, false))
            rootScope.save(definition)
            // Set after saving. The flag marks this factory for Koin's view model lookup.
            definition.setIsViewModel()
        }

        val loanFlowDefinition = LoanFlowViewModelDefinition
        with(module) {
            val definition = BeanDefinition(rootScope, LoanFlowViewModel::class, null, loanFlowDefinition,
                Kind.Factory, emptyList(), module.makeOptions(false, false))
            rootScope.save(definition)
            definition.setIsViewModel()
        }
    }
}
