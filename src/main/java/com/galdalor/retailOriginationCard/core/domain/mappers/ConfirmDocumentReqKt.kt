package com.galdalor.retailOriginationCard.core.domain.mappers

/**
 * A request is valid only when all three fields are non-null.
 */
internal fun ConfirmDocumentReq.isValid(): Boolean {
    return this.interactionId != null && this.documentName != null && this.documentType != null
}
