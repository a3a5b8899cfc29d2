@file:JvmName("TopicsGetResponseBodyKt")

package com.galdalor.android.client.messageclient4.model

/**
 *  Builds a [TopicsGetResponseBody] by applying the initializer to a new builder.
 */
fun TopicsGetResponseBody(initializer: TopicsGetResponseBody.Builder.() -> Unit): TopicsGetResponseBody {
    // build() throws NullPointerException if the initializer leaves id or name unset.
    return TopicsGetResponseBody.Builder().apply { initializer.invoke(this) }.build()
}
