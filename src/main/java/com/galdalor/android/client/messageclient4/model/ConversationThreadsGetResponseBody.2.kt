package com.galdalor.android.client.messageclient4.model

/**
 *  Define ConversationThreadsGetResponseBody by invoking the builder
 */
@kotlin.Suppress("UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS")
public inline fun ConversationThreadsGetResponseBody(initializer: ConversationThreadsGetResponseBody.Builder.() -> Unit):
    ConversationThreadsGetResponseBody = ConversationThreadsGetResponseBody.Builder().apply(initializer).build()
