/*
 * Returns a new NavigationFactory on each invocation, built with no constructor arguments.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.presentation.navigation.NavigationFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NavigationFactoryFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, NavigationFactory> {
    /**
     * Neither the scope nor the parameters are used, so every call yields an independent instance
     * and nothing must be bound beforehand.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): NavigationFactory = NavigationFactory()
}
