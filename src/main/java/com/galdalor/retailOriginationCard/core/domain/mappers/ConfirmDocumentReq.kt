/*
 * Holds the three nullable fields of a document confirmation request.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import androidx.annotation.Keep

@Keep
data class ConfirmDocumentReq(
    val interactionId: String?,
    val documentName: String?,
    val documentType: String?
)
