/*
 * Koin definition that creates a SubmitDataUseCase wired to the scope's LoanRepository.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.usecase.SubmitDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubmitDataUseCaseDefinition : Function2<Scope, DefinitionParameters, SubmitDataUseCase> {
    /**
     * Resolution throws if LoanRepository is not bound; otherwise each call produces a new use
     * case around that repository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SubmitDataUseCase =
        SubmitDataUseCase(scope.get<LoanRepository>())
}
