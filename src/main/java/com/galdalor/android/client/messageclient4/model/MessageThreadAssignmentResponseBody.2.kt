package com.galdalor.android.client.messageclient4.model

/**
 * Builds a [MessageThreadAssignmentResponseBody] by applying [initializer] to a new
 * [MessageThreadAssignmentResponseBody.Builder].
 */
public fun MessageThreadAssignmentResponseBody(
  initializer: MessageThreadAssignmentResponseBody.Builder.() -> Unit,
): MessageThreadAssignmentResponseBody {
  val builder = MessageThreadAssignmentResponseBody.Builder()
  // The initializer always runs on a fresh builder, so no state carries over between calls.
  builder.initializer()
  return builder.build()
}
