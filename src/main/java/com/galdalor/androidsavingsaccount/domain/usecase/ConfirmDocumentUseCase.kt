/*
 * Tells the repository to confirm the document with the given id; nothing is returned to the
 * caller.
 */
package com.galdalor.androidsavingsaccount.domain.usecase

import com.galdalor.androidsavingsaccount.domain.repository.SavingsAccountRepository

class ConfirmDocumentUseCase(private val repository: SavingsAccountRepository) {

    suspend fun execute(documentId: String) {
        repository.confirmDocument(documentId)
    }
}
