/*
 * Builds an ErrorItem by applying init to a fresh Builder.
 */
@file:JvmName("ErrorItemKt")

package com.galdalor.android.client.actionclient2.model

fun ErrorItem(init: ErrorItem.Builder.() -> Unit): ErrorItem =
    ErrorItem.Builder().apply(init).build()
