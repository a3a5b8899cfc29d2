/*
 * Runs the initializer on a new MessageThreadResolutionResponseBody.Builder and builds; if the
 * lambda never sets resolutionStatus, it stays null.
 */
package com.galdalor.android.client.messageclient4.model

public fun MessageThreadResolutionResponseBody(initializer: MessageThreadResolutionResponseBody.Builder.() -> Unit):
    MessageThreadResolutionResponseBody {
    val builder = MessageThreadResolutionResponseBody.Builder()
    builder.initializer()
    return builder.build()
}
