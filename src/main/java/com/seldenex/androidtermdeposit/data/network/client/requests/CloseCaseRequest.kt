package com.seldenex.androidtermdeposit.data.network.client.requests

/**
 * Request contains case id
 */
data class CloseCaseRequest(val interactionId: String?)
