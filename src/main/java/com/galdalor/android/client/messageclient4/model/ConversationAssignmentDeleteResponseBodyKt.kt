/*
 * Builds a ConversationAssignmentDeleteResponseBody by running a lambda against a new Builder and
 * then calling build.
 */
package com.galdalor.android.client.messageclient4.model

public fun ConversationAssignmentDeleteResponseBody(initializer: ConversationAssignmentDeleteResponseBody.Builder.() -> Unit) = ConversationAssignmentDeleteResponseBody.Builder().apply { initializer() }.build()
