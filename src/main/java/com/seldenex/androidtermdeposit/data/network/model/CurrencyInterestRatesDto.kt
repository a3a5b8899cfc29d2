/*
 * Holds one interest rate as received, with every field kept as a String.
 */
package com.seldenex.androidtermdeposit.data.network.model

data class CurrencyInterestRatesDto(
    val currency: String,
    val type: String,
    val value: String,
    val minDuration: String
)
