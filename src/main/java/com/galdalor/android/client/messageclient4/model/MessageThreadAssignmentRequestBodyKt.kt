@file:JvmName("MessageThreadAssignmentRequestBodyKt")

package com.galdalor.android.client.messageclient4.model

/**
 * Creates a [MessageThreadAssignmentRequestBody] configured by [initializer].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun MessageThreadAssignmentRequestBody(
    initializer: MessageThreadAssignmentRequestBody.Builder.() -> Unit,
): MessageThreadAssignmentRequestBody = MessageThreadAssignmentRequestBody.Builder().apply(initializer).build()
