@file:JvmName("ExternalProductItemKt")

package com.galdalor.android.client.arrangementclient2.model

/**
 * Instantiates a new 'ExternalProductItem' that follows the 'Builder Steps' pattern.
 * @param initializer Function with a type block that inherits from `() -> Unit` that will allow all
 *   the custom steps to be followed.
 */
inline fun ExternalProductItem(initializer: ExternalProductItem.Builder.() -> Unit):
    ExternalProductItem = ExternalProductItem.Builder().apply(initializer).build()
