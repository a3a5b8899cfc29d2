/*
 * Adds a builder-style factory: the lambda sets Builder properties, then build() checks that the
 * three required strings were given.
 */
@file:JvmName("ExternalProductKindItemKt")

package com.galdalor.android.client.arrangementclient2.model

@Suppress(names = ["FunctionName", "unused"])
inline fun ExternalProductKindItem(initializer: ExternalProductKindItem.Builder.() -> kotlin.Unit): 
        com.galdalor.android.client.arrangementclient2.model.ExternalProductKindItem =
        ExternalProductKindItem.Builder().apply(initializer).build()
