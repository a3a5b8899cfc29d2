/*
 * Produces a new GetPdfDocumentUseCase per call, giving it the CardRepository that the Koin scope
 * resolves as its repository.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.domain.usecase.GetPdfDocumentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPdfDocumentUseCaseFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, GetPdfDocumentUseCase> {
    /**
     * Parameters passed at injection are dropped; the repository comes from an unqualified get, so
     * its lifetime follows the CardRepository binding, and a missing binding makes Koin throw
     * here.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): GetPdfDocumentUseCase = GetPdfDocumentUseCase(
        repository = factory.get<CardRepository>(
            clazz = CardRepository::class,
            qualifier = null,
            parameters = null
        )
    )
}
