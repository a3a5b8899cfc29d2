/*
 * Pairs a document identifier with the action to apply to it.
 */
package com.galdalor.androidsavingsaccount.data.network.client.requests

data class DocumentAction(val document: String, val action: String)
