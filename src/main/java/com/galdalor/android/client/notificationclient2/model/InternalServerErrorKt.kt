/*
 * Lets an InternalServerError be made with a block that sets builder fields in place.
 */
@file:JvmName("InternalServerErrorKt")

package com.galdalor.android.client.notificationclient2.model

public inline fun InternalServerError(initializer: InternalServerError.Builder.() -> Unit): InternalServerError =
    InternalServerError.Builder().apply(initializer).build()
