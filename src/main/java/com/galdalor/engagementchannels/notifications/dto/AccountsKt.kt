@file:JvmName("AccountsKt")

package com.galdalor.engagementchannels.notifications.dto

/**
 * DSL function providing an easy and type safe way to construct an [Accounts] object.
 */
@JvmSynthetic
inline fun Accounts(init: Accounts.Builder.() -> Unit): Accounts {
    return Accounts.Builder().apply(init).build()
}

/**
 * Extension function to support easy search of [Account] in [List] of [Accounts]
 */
@JvmSynthetic
fun List<Accounts>.findAccount(
    arrangementId: String,
): Account? {
    return this.firstNotNullOfOrNull { group ->
        group.accounts.firstOrNull { it.id == arrangementId }
    }
}
