/*
 * Fetches the current interaction from the repository; the result may be null, which callers such
 * as CloseFlowUseCase must handle.
 */
package com.galdalor.androidsavingsaccount.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidsavingsaccount.domain.repository.SavingsAccountRepository

class InteractionUseCase(
    private val repository: SavingsAccountRepository,
) {
    suspend fun execute(): InteractionResponse? {
        return repository.getInteraction()
    }
}
