/*
 * Fetches a PDF document by its id through the repository, exposed as a suspend invoke so callers
 * write getPdfDocumentUseCase(documentId).
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationChangeCard.core.data.repository.ChangeCardRepository

class GetPdfDocumentUseCase (
    private val repository: ChangeCardRepository

){
    suspend operator fun invoke(documentId: String): InteractionResponse {
        return repository.getPdfDocument(documentId)
    }
}
