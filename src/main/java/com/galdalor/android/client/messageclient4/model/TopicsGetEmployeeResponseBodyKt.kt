/*
 * Runs the lambda on a fresh Builder, then build() checks the required values.
 */
package com.galdalor.android.client.messageclient4.model

public inline fun TopicsGetEmployeeResponseBody(initializer: TopicsGetEmployeeResponseBody.Builder.() -> Unit):
        TopicsGetEmployeeResponseBody {
    return TopicsGetEmployeeResponseBody.Builder().apply(initializer).build()
}
