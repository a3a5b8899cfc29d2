/*
 * Builds a ForbiddenError by applying init to a fresh Builder.
 */
@file:JvmName("ForbiddenErrorKt")

package com.galdalor.android.client.actionclient2.model

fun ForbiddenError(init: ForbiddenError.Builder.() -> Unit):
    ForbiddenError = ForbiddenError.Builder().apply(init).build()
