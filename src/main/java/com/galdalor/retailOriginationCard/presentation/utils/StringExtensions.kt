@file:JvmName("StringExtensionsKt")

package com.galdalor.retailOriginationCard.presentation.utils

/**
 * Returns false for null or an empty string. Whitespace such as " " counts as non-empty.
 */
fun String?.isNotNullOrEmpty(): Boolean = !(this == null || this.length == 0)

/** The same check called with the string as argument. */
@JvmName("isNotNullOrEmptyOf")
fun isNotNullOrEmpty(value: String?): Boolean = value.isNotNullOrEmpty()
