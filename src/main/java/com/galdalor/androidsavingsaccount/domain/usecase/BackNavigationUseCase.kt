/*
 * Forwards a back-navigation action name to the repository and returns the SavingsAccountModel it
 * produces, adding no logic of its own.
 */
package com.galdalor.androidsavingsaccount.domain.usecase

import com.galdalor.androidsavingsaccount.domain.repository.SavingsAccountRepository
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel

class BackNavigationUseCase(
    private val repository: SavingsAccountRepository
) {
    suspend fun execute(action: String): SavingsAccountModel {
        return repository.backNavigation(action)
    }
}
