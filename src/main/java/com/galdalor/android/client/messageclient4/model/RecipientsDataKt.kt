/*
 * Creates a RecipientsData by applying the block to a new Builder.
 */
package com.galdalor.android.client.messageclient4.model

fun RecipientsData(initializer: RecipientsData.Builder.() -> Unit): RecipientsData {
    return RecipientsData.Builder().apply(initializer).build()
}
