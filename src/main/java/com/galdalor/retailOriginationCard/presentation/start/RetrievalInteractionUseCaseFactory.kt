/*
 * Produces a new RetrievalInteractionUseCase per call, wiring in the CardRepository obtained from
 * the Koin scope as its repository.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.domain.usecase.RetrievalInteractionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RetrievalInteractionUseCaseFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, RetrievalInteractionUseCase> {
    /**
     * The parameters argument is unused; because the repository comes from an unqualified get,
     * whether calls share one CardRepository is governed by that type's Koin binding, and a
     * missing binding makes this throw.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): RetrievalInteractionUseCase = RetrievalInteractionUseCase(
        repository = factory.get<CardRepository>(
            clazz = CardRepository::class,
            qualifier = null,
            parameters = null
        )
    )
}
