/*
 * Maps a received interest rate to the presentation model.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.CurrencyInterestRates

/**
 * Parses value to Double and minDuration to Int, e.g. "3.5" and "12" give 3.5 and 12; non-numeric
 * text throws NumberFormatException.
 */
fun CurrencyInterestRatesDto.toInterestRates(): CurrencyInterestRates =
    CurrencyInterestRates(
        currency,
        type,
        value.toDouble(),
        minDuration.toInt()
    )
