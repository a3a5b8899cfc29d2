/*
 * One payment account as received, with balance kept as a String.
 */
package com.seldenex.androidtermdeposit.data.network.model

data class PaymentAccountDto(
    val id: String,
    val name: String,
    val number: String,
    val balance: String,
    val currency: String
)
