/*
 * Passes a named back-navigation action to the repository and returns the model it produces.
 */
package com.seldenex.androidtermdeposit.domain.usecase

import com.seldenex.androidtermdeposit.domain.repository.TermDepositRepository
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel

class BackNavigationUseCase(
    private val repository: TermDepositRepository,
) {
    /**
     * The action name goes to the repository unchanged.
     */
    suspend fun execute(actionName: String): TermDepositModel =
        repository.backNavigation(actionName)
}
