package com.galdalor.android.client.arrangementclient2.model

/**
 * Use this constructor to create [TranslationItem] instances:
 *
 * ```
 *   TranslationItem {
 *     field = value
 *     ...
 *   }
 * ```
 */
inline fun TranslationItem(initializer: TranslationItem.Builder.() -> Unit) =
    TranslationItem.Builder().apply(initializer).build()
