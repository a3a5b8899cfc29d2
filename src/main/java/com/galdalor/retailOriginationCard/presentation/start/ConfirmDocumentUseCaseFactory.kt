/*
 * Creates a fresh ConfirmDocumentUseCase per call, wiring in the CardRepository obtained from the
 * Koin scope as its repository dependency.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.domain.usecase.ConfirmDocumentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmDocumentUseCaseFactory : Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(name = "parametersHolder") DefinitionParameters, ConfirmDocumentUseCase> {
    /**
     * The definition parameters are not used; CardRepository is looked up without a qualifier, so
     * the instance the use case receives, shared or new, is decided by the repository's own Koin
     * binding.
     */
    override operator fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): ConfirmDocumentUseCase = ConfirmDocumentUseCase(
        repository = factory.get<CardRepository>(
            clazz = CardRepository::class,
            qualifier = null,
            parameters = null
        )
    )
}
