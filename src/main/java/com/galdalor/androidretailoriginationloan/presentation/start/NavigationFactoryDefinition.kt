/*
 * Gives Koin a NavigationFactory, which is built with no dependencies at all.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.presentation.navigation.NavigationFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NavigationFactoryDefinition : Function2<Scope, DefinitionParameters, NavigationFactory> {
    /**
     * Nothing is pulled from the scope, so this definition resolves even when no other bindings
     * exist.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NavigationFactory = NavigationFactory()
}
