package com.galdalor.android.client.arrangementclient2.model

/**
 * Runs the initializer against a fresh Builder and returns the result of build().
 */
public fun CreditCard(initializer: CreditCard.Builder.() -> Unit): CreditCard = CreditCard.Builder()
    .apply { initializer() }
    .build()
