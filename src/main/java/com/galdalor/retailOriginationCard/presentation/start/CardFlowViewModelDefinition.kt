/*
 * Koin definition that builds CardFlowViewModel from three use cases and a navigation factory, all
 * resolved in the given scope.
 */
package com.galdalor.retailOriginationCard.presentation.start

import com.galdalor.retailOriginationCard.core.domain.usecase.CloseCaseUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.NavigateToUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.retailOriginationCard.presentation.main.CardFlowViewModel
import com.galdalor.retailOriginationCard.presentation.navigation.NavigationFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CardFlowViewModelDefinition : (Scope, DefinitionParameters) -> CardFlowViewModel {
    /**
     * Definition parameters are not used. Each dependency is resolved by class with no qualifier
     * or parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CardFlowViewModel {
        val retrievalInteractionUseCase =
            scope.get<RetrievalInteractionUseCase>(
                RetrievalInteractionUseCase::class,
                null,
                null
            )
        val navigateToUseCase = scope.get<NavigateToUseCase>(NavigateToUseCase::class, null, null)
        val closeCaseUseCase = scope.get<CloseCaseUseCase>(CloseCaseUseCase::class, null, null)
        val navigationFactory =
            scope.get<NavigationFactory>(NavigationFactory::class, null, null)
        // The constructor takes close case, navigate, retrieval, then navigation factory, which
        // differs from the resolution order above. The arguments are positional, so swapping two
        // of them here would break type matching.
        return CardFlowViewModel(closeCaseUseCase, navigateToUseCase, retrievalInteractionUseCase, navigationFactory)
    }
}
