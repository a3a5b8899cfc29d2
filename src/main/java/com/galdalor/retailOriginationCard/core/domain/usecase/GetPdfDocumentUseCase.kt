/*
 * Fetches a PDF document by id through CardRepository.getPdfDocument and returns the repository's
 * nullable InteractionResponse unchanged.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationCard.core.data.repository.CardRepository

class GetPdfDocumentUseCase(private val repository: CardRepository) {

    suspend operator fun invoke(documentId: String): InteractionResponse? {
        return repository.getPdfDocument(documentId)
    }
}
