/*
 * Fetches a PDF document by its id through the overdraft repository and returns the repository's
 * response as is, possibly null.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.data.repository.OverdraftRepository

/**
 * Use case responsible for return a pdf document
 */
class GetPdfDocumentUseCase(
    private val repository: OverdraftRepository
) {

    suspend operator fun invoke(id: String): InteractionResponse? =
        repository.getPdfDocument(id)
}
