/*
 * Sends a ConfirmDocumentReq to CardRepository.confirmDocument and returns the repository's
 * nullable InteractionResponse as is. Through invoke, callers use the instance like a function.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationCard.core.data.repository.CardRepository
import com.galdalor.retailOriginationCard.core.domain.mappers.ConfirmDocumentReq

class ConfirmDocumentUseCase(private val repository: CardRepository) {

    suspend operator fun invoke(req: ConfirmDocumentReq): InteractionResponse? {
        return repository.confirmDocument(req)
    }
}
