/*
 * Builds a GetPdfDocumentUseCase for Koin, injecting the LoanRepository resolved from the current
 * scope.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.usecase.GetPdfDocumentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPdfDocumentUseCaseDefinition : Function2<Scope, DefinitionParameters, GetPdfDocumentUseCase> {
    /**
     * The repository must already be bound, and each invocation wraps it in a new use case; the
     * number of calls depends on the registration.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPdfDocumentUseCase =
        GetPdfDocumentUseCase(scope.get<LoanRepository>())
}
