/*
 * Lets Kotlin callers configure a fresh response Builder in a lambda and get back its build()
 * result.
 */
@file:JvmName("MessageThreadBulkResolutionResponseBodyKt")

package com.galdalor.android.client.messageclient4.model

inline fun MessageThreadBulkResolutionResponseBody(
    initializer: MessageThreadBulkResolutionResponseBody.Builder.() -> Unit
): MessageThreadBulkResolutionResponseBody {
    return MessageThreadBulkResolutionResponseBody.Builder().apply(initializer).build()
}
