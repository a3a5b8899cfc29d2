/*
 * Builds a LocaleTranslationItem by configuring a fresh Builder in the block, then calling build.
 */
@file:JvmName("LocaleTranslationItemKt")

package com.galdalor.android.client.arrangementclient2.model

public inline fun LocaleTranslationItem(initializer: LocaleTranslationItem.Builder.() -> Unit):
        LocaleTranslationItem = LocaleTranslationItem.Builder().apply(initializer).build()
