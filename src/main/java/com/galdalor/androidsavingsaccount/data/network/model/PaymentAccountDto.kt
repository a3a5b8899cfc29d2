/*
 * Network payment account; the balance arrives as a string.
 */
package com.galdalor.androidsavingsaccount.data.network.model

data class PaymentAccountDto(
    val id: String,
    val name: String,
    val number: String,
    val balance: String,
    val currency: String
)
