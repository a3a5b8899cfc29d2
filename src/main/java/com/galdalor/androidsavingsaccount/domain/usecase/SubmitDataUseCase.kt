/*
 * Passes an action name and data of any type to the repository's submitData, returning the
 * resulting SavingsAccountModel unchanged.
 */
package com.galdalor.androidsavingsaccount.domain.usecase

import com.galdalor.androidsavingsaccount.domain.repository.SavingsAccountRepository
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel

class SubmitDataUseCase(
    private val repository: SavingsAccountRepository
) {
    suspend fun <T> execute(actionName: String, data: T): SavingsAccountModel {
        return repository.submitData(actionName, data)
    }
}
