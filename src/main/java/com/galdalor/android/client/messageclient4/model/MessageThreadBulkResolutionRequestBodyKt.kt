/*
 * Lets Kotlin callers configure a fresh request Builder in a lambda and get back its build()
 * result.
 */
@file:JvmName("MessageThreadBulkResolutionRequestBodyKt")

package com.galdalor.android.client.messageclient4.model

inline fun MessageThreadBulkResolutionRequestBody(
    initializer: MessageThreadBulkResolutionRequestBody.Builder.() -> Unit
): MessageThreadBulkResolutionRequestBody {
    return MessageThreadBulkResolutionRequestBody.Builder().apply(initializer).build()
}
