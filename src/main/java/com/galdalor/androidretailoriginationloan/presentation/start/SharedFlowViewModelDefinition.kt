/*
 * Koin definition that creates a new SharedFlowViewModel whose seven dependencies are each
 * resolved from the scope by the type of the constructor parameter they fill; the definition
 * parameters go unused.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.presentation.views.SharedFlowViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SharedFlowViewModelDefinition : Function2<Scope, DefinitionParameters, SharedFlowViewModel> {
    /**
     * Named arguments tie each lookup to its parameter, whatever the order of the parameters.
     */
    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): SharedFlowViewModel = SharedFlowViewModel(
        submitDataUseCase = scope.get(),
        navigationFactory = scope.get(),
        loanCalcUseCase = scope.get(),
        closeCaseUseCase = scope.get(),
        interactionUseCase = scope.get(),
        confirmDocumentUseCase = scope.get(),
        getPdfDocumentUseCase = scope.get()
    )
}
