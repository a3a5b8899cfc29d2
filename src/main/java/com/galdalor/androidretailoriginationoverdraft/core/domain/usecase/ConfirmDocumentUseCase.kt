/*
 * Forwards a document confirmation request to the overdraft repository and returns its response
 * without adding any checks or mapping.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.usecase

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.data.repository.OverdraftRepository
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.ConfirmDocumentReq

/**
 * Use case responsible for confirm document
 */
class ConfirmDocumentUseCase(private val repository: OverdraftRepository) {

    /**
     * Suspends until the repository call finishes, and passes a null result straight through.
     */
    suspend operator fun invoke(req: ConfirmDocumentReq): InteractionResponse? =
        repository.confirmDocument(req)
}
