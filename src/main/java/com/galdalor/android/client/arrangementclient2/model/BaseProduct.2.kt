package com.galdalor.android.client.arrangementclient2.model

/**
 * Builds a [BaseProduct] by applying [initializer] to a new [BaseProduct.Builder].
 */
fun BaseProduct(initializer: BaseProduct.Builder.() -> Unit): BaseProduct =
    BaseProduct.Builder().apply(initializer).build()
