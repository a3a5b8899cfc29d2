/*
 * Closes the case by fetching the interaction first, then passing its id to the repository's
 * closeCase.
 */
package com.galdalor.androidsavingsaccount.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidsavingsaccount.domain.repository.SavingsAccountRepository

class CloseFlowUseCase(
    private val repository: SavingsAccountRepository,
    private val interactionUseCase: InteractionUseCase
) {
    suspend fun execute(): InteractionResponse {
        val response = interactionUseCase.execute()
        // A null response or null id raises a bare Exception, so closeCase is never reached.
        val interactionId = response?.interactionId ?: throw Exception()
        return repository.closeCase(interactionId)
    }
}
