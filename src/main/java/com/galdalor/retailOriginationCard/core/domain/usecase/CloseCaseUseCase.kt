/*
 * Passes a CloseCaseReq to CardRepository.closeCase and returns its InteractionResponse, null
 * included, unchanged. The invoke operator lets callers call the use case like a function.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.domain.entities.CloseCaseReq

class CloseCaseUseCase(private val repository: CardRepository) {

    suspend operator fun invoke(req: CloseCaseReq): InteractionResponse? {
        return repository.closeCase(req)
    }
}
