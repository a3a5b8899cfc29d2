/*
 * Gives callers suspend functions for the card flow, each passing its request unchanged to the
 * injected CardDataSource, which handles threading, transport and errors.
 */
package com.galdalor.retailOriginationCard.core.data.repository

import com.galdalor.retailOriginationCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.ConfirmDocumentReq

class CardRepository constructor(private val dataSource: CardDataSource) {

    suspend fun closeCase(req: CloseCaseReq) = dataSource.closeCase(req)

    suspend fun confirmDocument(req: ConfirmDocumentReq) = dataSource.confirmDocument(req)

    suspend fun getInteraction() = dataSource.getInteraction()

    /**
     * NetworkDataSource treats this value as a relative path.
     */
    suspend fun getPdfDocument(url: String) = dataSource.getPdfDocument(url)

    suspend fun navigateTo(step: String) = dataSource.navigateTo(step)

    suspend fun submitData(step: String, item: SubmitItem) = dataSource.submitData(step, item)
}
