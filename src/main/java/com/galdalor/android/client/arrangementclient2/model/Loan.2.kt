package com.galdalor.android.client.arrangementclient2.model

/**
 * Builds Loan
 *
 * @param initializer a closure with [Loan.Builder] as its parameter.
 *
 * @return a [Loan] object.
 */
public fun Loan(initializer: Loan.Builder.() -> Unit): Loan {
    // The initializer configures a fresh Builder, and build then produces the Loan.
    val builder = Loan.Builder()
    initializer.invoke(builder)
    return builder.build()
}
