/*
 * Confirms a document by its id through the repository and returns nothing.
 */
package com.seldenex.androidtermdeposit.domain.usecase

import com.seldenex.androidtermdeposit.domain.repository.TermDepositRepository

class ConfirmDocumentUseCase(
    private val repository: TermDepositRepository
) {
    suspend fun execute(documentId: String) {
        repository.confirmDocument(documentId = documentId)
    }
}
