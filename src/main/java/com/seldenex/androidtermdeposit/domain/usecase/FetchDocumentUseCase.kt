/*
 * Loads a document's PDF bytes from the repository by the document's id.
 */
package com.seldenex.androidtermdeposit.domain.usecase

import com.seldenex.androidtermdeposit.domain.repository.TermDepositRepository

class FetchDocumentUseCase(
    private val repository: TermDepositRepository
) {
    suspend fun execute(documentId: String): ByteArray =
        repository.getPdfDocument(documentId = documentId)
}
