/*
 * Exposes the overdraft origination operations as suspend functions. Each call is forwarded
 * unchanged to the injected OverdraftDataSource, and its InteractionResponse is returned. There is
 * no caching, validation or error handling here, so exceptions, threading and suspension all come
 * from the data source.
 */
package com.galdalor.androidretailoriginationoverdraft.core.data.repository

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem

/**
 * Any OverdraftDataSource can be supplied here, so a different implementation can replace
 * NetworkDataSource without changing callers.
 */
class OverdraftRepository(private val dataSource: OverdraftDataSource) {

    suspend fun closeCase(closeCaseReq: CloseCaseReq): InteractionResponse {
        return dataSource.closeCase(closeCaseReq)
    }

    suspend fun confirmDocument(confirmDocumentReq: ConfirmDocumentReq): InteractionResponse {
        return dataSource.confirmDocument(confirmDocumentReq)
    }

    suspend fun durationCalc(durationCalcReq: DurationCalcReq): InteractionResponse {
        return dataSource.durationCalc(durationCalcReq)
    }

    suspend fun getInteraction(): InteractionResponse {
        return dataSource.getInteraction()
    }

    suspend fun getPdfDocument(documentId: String): InteractionResponse {
        // The documentId is passed as the data source's relativePath argument, so callers must
        // supply a value in that form.
        return dataSource.getPdfDocument(documentId)
    }

    suspend fun navigateTo(step: String): InteractionResponse {
        return dataSource.navigateTo(step)
    }

    suspend fun submitData(action: String, submitItem: SubmitItem): InteractionResponse {
        // The action name and item are passed straight through; SubmitItem is serialized further
        // down, not here.
        return dataSource.submitData(action, submitItem)
    }

}
