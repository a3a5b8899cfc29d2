/*
 * Koin definition that builds SharedFlowViewModel by resolving its five dependencies from the
 * given scope.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.SubmitDataUseCase
import com.galdalor.retailOriginationCard.presentation.navigation.NavigationFactory
import com.galdalor.retailOriginationCard.presentation.views.SharedFlowViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CardFlowSharedFlowDefinition : (Scope, DefinitionParameters) -> SharedFlowViewModel {
    /**
     * Definition parameters are ignored. Each dependency is looked up by class with no qualifier
     * and no parameters. The arguments are positional, so their order must match the constructor:
     * submit, navigation factory, retrieval, confirm, PDF.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SharedFlowViewModel =
        SharedFlowViewModel(
            scope.get(SubmitDataUseCase::class, null, null),
            scope.get(NavigationFactory::class, null, null),
            scope.get(RetrievalInteractionUseCase::class, null, null),
            scope.get(ConfirmDocumentUseCase::class, null, null),
            scope.get(GetPdfDocumentUseCase::class, null, null)
        )
}
