package com.galdalor.android.client.arrangementclient2.model

/**
 * @param initializer Use this lambda function to build an object of [TermDeposit].
 *
 * @see TermDeposit.Builder
 */
public fun TermDeposit(initializer: TermDeposit.Builder.() -> Unit): TermDeposit =
    TermDeposit.Builder().apply(initializer).build()
