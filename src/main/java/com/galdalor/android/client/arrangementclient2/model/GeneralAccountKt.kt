/*
 * Creates a GeneralAccount by running the initializer lambda on a new Builder and then calling its
 * build().
 */
@file:JvmName("GeneralAccountKt")

package com.galdalor.android.client.arrangementclient2.model

fun GeneralAccount(
        initializer: GeneralAccount.Builder.() -> Unit,
): GeneralAccount =
        GeneralAccount.Builder().apply(initializer).build()
