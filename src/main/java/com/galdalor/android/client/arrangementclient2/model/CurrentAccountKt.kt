package com.galdalor.android.client.arrangementclient2.model

/**
 * Builds a [CurrentAccount] by applying [initializer] to a new [CurrentAccount.Builder].
 */
public inline fun CurrentAccount(initializer: CurrentAccount.Builder.() -> Unit): CurrentAccount =
    CurrentAccount.Builder().apply(initializer).build()
