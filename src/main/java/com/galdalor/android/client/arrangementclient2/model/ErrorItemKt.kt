@file:JvmName("ErrorItemKt")

package com.galdalor.android.client.arrangementclient2.model

/**
 * Instantiates a new 'ErrorItem' that follows the 'Builder Steps' pattern.
 * @param initializer Function with a type block that inherits from `() -> Unit` that will allow all
 *   the custom steps to be followed.
 */
inline fun ErrorItem(initializer: ErrorItem.Builder.() -> Unit): ErrorItem =
    ErrorItem.Builder().apply(initializer).build()
