/*
 * Asks the repository for the PDF document of a given id and returns whatever type it yields.
 */
package com.galdalor.androidsavingsaccount.domain.usecase

import com.galdalor.androidsavingsaccount.domain.repository.SavingsAccountRepository

class FetchDocumentUseCase(private val repository: SavingsAccountRepository) {

    suspend fun execute(documentId: String) = repository.getPdfDocument(documentId)
}
