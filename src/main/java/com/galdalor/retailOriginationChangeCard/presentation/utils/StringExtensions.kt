@file:JvmName("StringExtensionsKt")

package com.galdalor.retailOriginationChangeCard.presentation.utils

/**
 * False for null and for ""; a string of only spaces counts as non-empty.
 */
fun String?.isNotNullOrEmpty(): Boolean = !(this == null || this.length == 0)

/** The same check called with the string as argument. */
@JvmName("isNotNullOrEmptyOf")
fun isNotNullOrEmpty(value: String?): Boolean = value.isNotNullOrEmpty()
