package com.galdalor.android.client.arrangementclient2.model

/**
 * Builds an instance by applying initializer to a fresh Builder.
 */
public fun SavingsAccountProductKinds(initializer: SavingsAccountProductKinds.Builder.() -> Unit): SavingsAccountProductKinds
    = SavingsAccountProductKinds.Builder().apply(initializer).build()
