/*
 * Creates a NavigateToUseCase for Koin, backed by the LoanRepository from the resolving scope.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.usecase.NavigateToUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NavigateToUseCaseDefinition : Function2<Scope, DefinitionParameters, NavigateToUseCase> {
    /**
     * Fails at resolution time if no LoanRepository binding is present; otherwise each call
     * returns a new use case.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NavigateToUseCase =
        NavigateToUseCase(scope.get<LoanRepository>())
}
