/*
 * Converts a network payment account into the domain Account, renaming number to accountNumber.
 */
@file:JvmName("PaymentAccountDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.domain.model.Account

fun PaymentAccountDto.toAccount(): Account {
    return Account(
        id = this.id,
        balance = this.balance.toDouble(),
        accountNumber = this.number,
        currency = this.currency,
        name = this.name
    )
}
