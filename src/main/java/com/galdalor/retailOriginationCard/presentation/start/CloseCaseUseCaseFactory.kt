/*
 * Builds a new CloseCaseUseCase on every invocation, injecting the CardRepository that the Koin
 * scope resolves as its repository.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.domain.usecase.CloseCaseUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CloseCaseUseCaseFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, CloseCaseUseCase> {
    /**
     * Parameters are ignored; whether repeated calls share one repository depends on how
     * CardRepository is bound in Koin, not on this code, and an unbound repository makes the get
     * throw.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): CloseCaseUseCase = CloseCaseUseCase(
        repository = factory.get<CardRepository>(
            clazz = CardRepository::class,
            qualifier = null,
            parameters = null
        )
    )
}
