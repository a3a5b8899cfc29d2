@file:JvmName("ConversationCounterResponseBodyKt")

package com.galdalor.android.client.messageclient4.model

/**
 * Builds a [ConversationCounterResponseBody] by applying [initializer] to a new builder.
 */
public fun ConversationCounterResponseBody(initializer: ConversationCounterResponseBody.Builder.() -> Unit):
    ConversationCounterResponseBody {
  // Each call starts from a fresh builder, so no state is shared between calls.
  val builder = ConversationCounterResponseBody.Builder()
  builder.initializer()
  return builder.build()
}
