/*
 * Lets a ForbiddenError be made by setting builder fields inside a block.
 */
@file:JvmName("ForbiddenErrorKt")

package com.galdalor.android.client.notificationclient2.model

public inline fun ForbiddenError(initializer: ForbiddenError.Builder.() -> Unit): ForbiddenError =
    ForbiddenError.Builder().apply(initializer).build()
