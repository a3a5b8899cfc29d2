/*
 * Asks the repository to close a case by its id.
 */
package com.seldenex.androidtermdeposit.domain.usecase

import com.seldenex.androidtermdeposit.domain.repository.TermDepositRepository

class CloseFlowUseCase(private val repository: TermDepositRepository) {
    suspend fun execute(caseId: String) {
        repository.closeCase(caseId = caseId)
    }

    /**
     * Does the same as execute, so callers can use call syntax.
     */
    suspend operator fun invoke(caseId: String) {
        repository.closeCase(caseId = caseId)
    }
}
