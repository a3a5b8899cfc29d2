/*
 * Carries three nullable strings, which isValid in ConfirmDocumentReqKt checks.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

data class ConfirmDocumentReq(
    val interactionId: String?,
    val documentName: String?,
    val documentType: String?
)
