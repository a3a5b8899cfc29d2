/*
 * Koin definition that builds a LoanFlowViewModel by resolving each of its six dependencies from
 * the given scope by declared type; the definition parameters are not read.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.domain.usecase.CloseCaseUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.NavigateToUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences.ProductIdPreference
import com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences.UserIdPreference
import com.galdalor.androidretailoriginationloan.presentation.main.LoanFlowViewModel
import com.galdalor.androidretailoriginationloan.presentation.navigation.NavigationFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoanFlowViewModelDefinition : Function2<Scope, DefinitionParameters, LoanFlowViewModel> {
    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): LoanFlowViewModel {
        // Each scope.get() picks the definition by the variable's declared type, and Koin throws
        // if no definition for that type is registered.
        val factory: NavigationFactory = scope.get()
        val retrievalInteractionUseCase: RetrievalInteractionUseCase = scope.get()
        val closeCaseUseCase: CloseCaseUseCase = scope.get()
        val navigateToUseCase: NavigateToUseCase = scope.get()
        val productIdPreference: ProductIdPreference = scope.get()
        val userIdPreference: UserIdPreference = scope.get()

        // The arguments are positional and their order differs from the lookups above, so it must
        // follow the constructor: close case, navigate, retrieval, factory, product id, user id.
        return LoanFlowViewModel(closeCaseUseCase, navigateToUseCase, retrievalInteractionUseCase, factory,
            productIdPreference, userIdPreference)
    }
}
