/*
 * Creates a MessageThreadResolutionRequestBody from a Builder set up by the lambda; build() throws
 * if the lambda leaves resolved unset.
 */
package com.galdalor.android.client.messageclient4.model

public fun MessageThreadResolutionRequestBody(initializer: MessageThreadResolutionRequestBody.Builder.() -> Unit):
    MessageThreadResolutionRequestBody {
    val builder = MessageThreadResolutionRequestBody.Builder()
    builder.initializer()
    return builder.build()
}
