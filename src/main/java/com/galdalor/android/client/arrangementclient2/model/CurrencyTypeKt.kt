package com.galdalor.android.client.arrangementclient2.model

/**
 * Builds a [CurrencyType] by applying [initializer] to a new [CurrencyType.Builder].
 */
public inline fun CurrencyType(initializer: CurrencyType.Builder.() -> Unit):
    CurrencyType = CurrencyType.Builder().apply(initializer).build()
