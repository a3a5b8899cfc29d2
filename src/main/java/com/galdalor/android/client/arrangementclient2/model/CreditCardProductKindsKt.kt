package com.galdalor.android.client.arrangementclient2.model

/**
 * Creates a new instance of [CreditCardProductKinds].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun CreditCardProductKinds(initializer: CreditCardProductKinds.Builder.() -> Unit): CreditCardProductKinds = CreditCardProductKinds.Builder().apply(initializer).build()
