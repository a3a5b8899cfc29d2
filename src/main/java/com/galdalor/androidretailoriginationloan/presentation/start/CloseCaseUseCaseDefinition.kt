/*
 * Supplies Koin with a CloseCaseUseCase wired to the LoanRepository that is registered in the same
 * scope.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.usecase.CloseCaseUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CloseCaseUseCaseDefinition : Function2<Scope, DefinitionParameters, CloseCaseUseCase> {
    /**
     * Each call builds a new use case, and the repository lookup fails unless LoanRepository is
     * bound where this runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CloseCaseUseCase =
        CloseCaseUseCase(scope.get<LoanRepository>())
}
