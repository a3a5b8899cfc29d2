/*
 * Passes a document confirmation request straight to the repository and returns its interaction
 * response unchanged; being suspend, it must be called from a coroutine.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationChangeCard.core.data.repository.ChangeCardRepository
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ConfirmDocumentReq

class ConfirmDocumentUseCase(
    private val repository: ChangeCardRepository

) {
    suspend operator fun invoke(req: ConfirmDocumentReq): InteractionResponse {
        return repository.confirmDocument(req)
    }
}
