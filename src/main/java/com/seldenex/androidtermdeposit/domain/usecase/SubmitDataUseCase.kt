/*
 * Sends data under an action name to the repository and returns the model that results.
 */
package com.seldenex.androidtermdeposit.domain.usecase

import com.seldenex.androidtermdeposit.domain.repository.TermDepositRepository
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel

class SubmitDataUseCase(
    private val repository: TermDepositRepository,
) {
    /**
     * T is not constrained here, so the repository decides what data it accepts.
     */
    suspend fun <T> execute(actionName: String, data: T): TermDepositModel =
        repository.submitData(actionName, data)
}
