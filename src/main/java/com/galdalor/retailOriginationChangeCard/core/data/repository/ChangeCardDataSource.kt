package com.galdalor.retailOriginationChangeCard.core.data.repository

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ConfirmDocumentReq

/**
 * Source of change card flow data, exposed as suspending calls returning an InteractionResponse.
 */
interface ChangeCardDataSource {

    /**
     * Gets the current interaction data.
     *
     * @return InteractionResponse result of fetching the data.
     */
    suspend fun getInteraction(): InteractionResponse

    /**
     * Sends data from a user action.
     *
     * @param selectorKey    String defining the user action.
     * @param submitItem     submitItem from the user action.
     * @return InteractionResponse  result of submitting the data
     */
    suspend fun submitData(selectorKey: String, submitItem: SubmitItem): InteractionResponse

    /**
     * Seen from Java, each suspend call returns either the InteractionResponse or the coroutine
     * suspension marker. In the second case the response arrives later through the continuation.
     */
    suspend fun navigateTo(stateId: String): InteractionResponse

    /**
     * Same suspend convention as above; the response for the given documentId is delivered through
     * the continuation when the call suspends.
     */
    suspend fun getPdfDocument(documentId: String): InteractionResponse

    suspend fun confirmDocument(confirmDocumentReq: ConfirmDocumentReq): InteractionResponse

    /**
     * Same suspend convention; callers must handle the suspension marker rather than cast the
     * return value directly.
     */
    suspend fun closeCase(closeCaseRequest: CloseCaseReq): InteractionResponse
}
