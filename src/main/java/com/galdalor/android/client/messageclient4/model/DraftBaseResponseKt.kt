/*
 * Builds a draft by running a lambda on a fresh Builder, then calling build.
 */
@file:JvmName("DraftBaseResponseKt")

package com.galdalor.android.client.messageclient4.model

public inline fun DraftBaseResponse(initializer: DraftBaseResponse.Builder.() -> Unit):
    DraftBaseResponse = DraftBaseResponse.Builder().apply(initializer).build()
