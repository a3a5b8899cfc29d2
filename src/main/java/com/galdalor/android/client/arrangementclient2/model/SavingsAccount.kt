package com.galdalor.android.client.arrangementclient2.model

/**
 * Initializes a new instance of [SavingsAccount] using a scope function.
 *
 * @param initializer The scope function that will be invoked to initialize the [SavingsAccount.Builder].
 */
fun SavingsAccount(initializer: SavingsAccount.Builder.() -> Unit): SavingsAccount {
    // A fresh builder is created per call, so no state carries between invocations.
    return SavingsAccount.Builder().apply(initializer).build()
}
