/*
 * Submits one SubmitItem under the given dataKey through CardRepository.submitData. It hands back
 * the repository's nullable InteractionResponse without changes or checks.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem

class SubmitDataUseCase(private val repository: CardRepository) {

    suspend operator fun invoke(dataKey: String, item: SubmitItem): InteractionResponse? {
        return repository.submitData(dataKey, item)
    }
}
