package com.galdalor.android.client.messageclient4.model

/**
 * Creates a new [ConversationThreadsDeleteResponseBody] instance using [ConversationThreadsDeleteResponseBody.Builder].
 *
 * @param initializer [ConversationThreadsDeleteResponseBody.Builder] initializer.
 *
 * @return [ConversationThreadsDeleteResponseBody] initialized instance.
 */
fun ConversationThreadsDeleteResponseBody(
        initializer: ConversationThreadsDeleteResponseBody.Builder.() -> Unit
): ConversationThreadsDeleteResponseBody = ConversationThreadsDeleteResponseBody.Builder().apply(initializer).build()
