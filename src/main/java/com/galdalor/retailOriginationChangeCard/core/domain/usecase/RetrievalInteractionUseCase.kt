/*
 * Fetches the current interaction from the repository with no arguments and returns its response
 * as is; callable only from a coroutine.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationChangeCard.core.data.repository.ChangeCardRepository

class RetrievalInteractionUseCase(
    private val repository: ChangeCardRepository
) {
    suspend operator fun invoke(): InteractionResponse {
        return repository.getInteraction()
    }
}
