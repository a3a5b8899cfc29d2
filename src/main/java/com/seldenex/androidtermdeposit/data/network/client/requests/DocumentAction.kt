package com.seldenex.androidtermdeposit.data.network.client.requests

/**
 * Document body
 */
data class DocumentAction(
    val document: String,
    val action: String
)
