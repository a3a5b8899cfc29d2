/*
 * Takes no input and returns whatever interaction CardRepository.getInteraction yields, null
 * included, through the invoke operator.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationCard.core.data.repository.CardRepository

class RetrievalInteractionUseCase(private val repository: CardRepository) {

    suspend operator fun invoke(): InteractionResponse? {
        return repository.getInteraction()
    }
}
