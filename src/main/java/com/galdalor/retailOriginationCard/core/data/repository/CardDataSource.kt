/*
 * Declares the card flow's server calls as suspending functions: reading the current interaction,
 * closing the case, moving to a destination, submitting a step's action and data, confirming a
 * document and fetching a PDF document.
 */
package com.galdalor.retailOriginationCard.core.data.repository

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.retailOriginationCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.ConfirmDocumentReq

interface CardDataSource {

    /**
     * Every call's result type is nullable, so callers must handle a missing InteractionResponse
     * before reading it.
     */
    suspend fun getInteraction(): InteractionResponse?

    suspend fun closeCase(data: CloseCaseReq): InteractionResponse?

    suspend fun navigateTo(destination: String): InteractionResponse?

    suspend fun submitData(action: String, data: SubmitItem): InteractionResponse?

    suspend fun confirmDocument(data: ConfirmDocumentReq): InteractionResponse?

    suspend fun getPdfDocument(documentId: String): InteractionResponse?
}
