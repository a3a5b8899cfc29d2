/*
 * Groups an interaction id, a document name and a document type, each nullable with no default.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

data class ConfirmDocumentReq(
    val interactionId: String?,
    val documentName: String?,
    val documentType: String?
)
