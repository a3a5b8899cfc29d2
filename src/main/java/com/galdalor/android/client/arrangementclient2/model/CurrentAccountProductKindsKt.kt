package com.galdalor.android.client.arrangementclient2.model

/**
 * Builds a [CurrentAccountProductKinds] by applying [initializer] to a new
 * [CurrentAccountProductKinds.Builder].
 */
public inline fun CurrentAccountProductKinds(initializer: CurrentAccountProductKinds.Builder.() -> Unit):
    CurrentAccountProductKinds = CurrentAccountProductKinds.Builder().apply(initializer).build()
