/*
 * Creates a new NavigateToUseCase on every call, injecting the CardRepository resolved from the
 * Koin scope as its repository.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.domain.usecase.NavigateToUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NavigateToUseCaseFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, NavigateToUseCase> {
    /**
     * Parameters are ignored; the repository is fetched without a qualifier, so which instance the
     * use case gets depends on the CardRepository binding, and an absent binding throws.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): NavigateToUseCase = NavigateToUseCase(
        repository = factory.get<CardRepository>(
            clazz = CardRepository::class,
            qualifier = null,
            parameters = null
        )
    )
}
