/*
 * Creates a fresh SubmitDataUseCase on every invocation, injecting the CardRepository that the
 * Koin scope resolves.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.domain.usecase.SubmitDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubmitDataUseCaseFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, SubmitDataUseCase> {
    /**
     * Definition parameters are dropped; the unqualified repository lookup decides the instance
     * from CardRepository's own binding, so sharing is set there, and Koin throws if none exists.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): SubmitDataUseCase = SubmitDataUseCase(
        repository = factory.get<CardRepository>(
            clazz = CardRepository::class,
            qualifier = null,
            parameters = null
        )
    )
}
