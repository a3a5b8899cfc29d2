/*
 * Creates a ForbiddenError by configuring a new Builder in the block and building it.
 */
package com.galdalor.android.client.messageclient4.model

public inline fun ForbiddenError(initializer: ForbiddenError.Builder.() -> Unit): ForbiddenError {
    val builder = ForbiddenError.Builder()
    initializer.invoke(builder)
    return builder.build()
}
