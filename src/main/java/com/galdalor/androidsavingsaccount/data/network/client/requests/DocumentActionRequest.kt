/*
 * Wraps one document action with the optional interaction id it belongs to.
 */
package com.galdalor.androidsavingsaccount.data.network.client.requests

data class DocumentActionRequest(val interactionId: String?, val payload: DocumentAction)
