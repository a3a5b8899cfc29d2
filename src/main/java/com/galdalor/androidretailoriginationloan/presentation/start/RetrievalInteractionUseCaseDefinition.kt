/*
 * Supplies Koin with a RetrievalInteractionUseCase that reads through the LoanRepository resolved
 * from the scope.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.usecase.RetrievalInteractionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RetrievalInteractionUseCaseDefinition : Function2<Scope, DefinitionParameters, RetrievalInteractionUseCase> {
    /**
     * The repository is obtained fresh from the scope on each invocation, so this definition holds
     * no instance and takes its lifetime from the LoanRepository binding.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RetrievalInteractionUseCase =
        RetrievalInteractionUseCase(scope.get<LoanRepository>())
}
