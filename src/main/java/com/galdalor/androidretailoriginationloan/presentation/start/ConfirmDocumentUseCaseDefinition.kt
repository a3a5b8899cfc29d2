/*
 * Koin definition that produces a ConfirmDocumentUseCase backed by the scope's LoanRepository.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.usecase.ConfirmDocumentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmDocumentUseCaseDefinition : Function2<Scope, DefinitionParameters, ConfirmDocumentUseCase> {
    /**
     * The repository comes from scope.get at call time, so it is whatever instance the
     * LoanRepository binding yields, possibly shared with other use cases built the same way.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmDocumentUseCase =
        ConfirmDocumentUseCase(scope.get<LoanRepository>())
}
