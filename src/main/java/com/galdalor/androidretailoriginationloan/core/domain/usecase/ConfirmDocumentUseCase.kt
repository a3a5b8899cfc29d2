/*
 * Confirms a document by forwarding the request to LoanRepository.confirmDocument and returning
 * its InteractionResponse unchanged, with no checks of its own.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.data.repository.LoanRepository
import com.galdalor.androidretailoriginationloan.core.domain.entities.ConfirmDocumentReq

class ConfirmDocumentUseCase(private val repository: LoanRepository) {

    suspend operator fun invoke(req: ConfirmDocumentReq): InteractionResponse = repository.confirmDocument(req)
}
