package com.galdalor.retailOriginationChangeCard.core.domain.mappers

/**
 * Fields may be null, so isValid() requires all three to be set.
 */
data class ConfirmDocumentReq(val interactionId: String?, val documentName: String?, val documentType: String?)

/**
 * To check if the model is valid.
 */
fun ConfirmDocumentReq.isValid() = interactionId != null && documentName != null && documentType != null
