/*
 * Fetches a PDF document by id through LoanRepository.getPdfDocument and returns the repository's
 * InteractionResponse as is.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository

class GetPdfDocumentUseCase(private val repository: LoanRepository) {

    suspend operator fun invoke(id: String): InteractionResponse = repository.getPdfDocument(id)
}
