/*
 * Builds a NotFoundError by running the initializer on a fresh Builder.
 */
@file:JvmName("NotFoundErrorKt")

package com.galdalor.android.client.actionclient2.model

fun NotFoundError(initializer: NotFoundError.Builder.() -> Unit) : NotFoundError = NotFoundError.Builder().apply(initializer).build()
