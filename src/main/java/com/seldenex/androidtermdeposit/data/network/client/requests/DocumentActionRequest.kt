package com.seldenex.androidtermdeposit.data.network.client.requests

/**
 * Documents request contains [interactionId] and [payload]
 */
data class DocumentActionRequest(
    val interactionId: String?,
    val payload: DocumentAction
)
