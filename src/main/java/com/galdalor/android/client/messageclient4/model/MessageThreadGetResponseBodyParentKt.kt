/*
 * Builds a MessageThreadGetResponseBodyParent by running the initializer lambda on a fresh
 * Builder, then calling build().
 */
package com.galdalor.android.client.messageclient4.model

public fun MessageThreadGetResponseBodyParent(initializer: MessageThreadGetResponseBodyParent.Builder.() -> Unit):
    MessageThreadGetResponseBodyParent {
    val builder = MessageThreadGetResponseBodyParent.Builder()
    builder.initializer()
    return builder.build()
}
