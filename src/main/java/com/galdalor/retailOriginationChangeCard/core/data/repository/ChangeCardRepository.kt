/*
 * Exposes the change-card interaction calls as suspend functions. Each one forwards its arguments
 * unchanged to ChangeCardDataSource and returns that source's InteractionResponse as is. There is
 * no mapping or error handling here, so exceptions from the data source reach the caller directly.
 */
package com.galdalor.retailOriginationChangeCard.core.data.repository

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ConfirmDocumentReq

class ChangeCardRepository(private val dataSourceChange: ChangeCardDataSource) {
    /**
     * Suspends until the data source returns; the repository adds no caching between calls.
     */
    suspend fun getInteraction(): InteractionResponse {
        return dataSourceChange.getInteraction()
    }

    suspend fun navigateTo(target: String): InteractionResponse {
        return dataSourceChange.navigateTo(target)
    }

    /**
     * Both target and submitItem are passed through without validation.
     */
    suspend fun submitData(
        target: String,
        submitItem: SubmitItem
    ): InteractionResponse {
        return dataSourceChange.submitData(target, submitItem)
    }

    suspend fun confirmDocument(confirmDocumentReq: ConfirmDocumentReq): InteractionResponse {
        return dataSourceChange.confirmDocument(confirmDocumentReq)
    }

    suspend fun closeCase(closeCaseReq: CloseCaseReq): InteractionResponse {
        return dataSourceChange.closeCase(closeCaseReq)
    }

    suspend fun getPdfDocument(documentId: String): InteractionResponse {
        return dataSourceChange.getPdfDocument(documentId)
    }
}
