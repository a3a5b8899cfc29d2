/*
 * Request body that closes a case, identified by an optional interaction id.
 */
package com.galdalor.androidsavingsaccount.data.network.client.requests

data class CloseCaseActionRequest(
    val interactionId: String?,
)
