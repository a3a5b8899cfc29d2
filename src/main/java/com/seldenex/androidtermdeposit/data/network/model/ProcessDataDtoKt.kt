/*
 * Converts process data to its presentation model, converting each interest-rate and account
 * entry.
 */
@file:JvmName("ProcessDataDtoKt")

package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.ProcessData

fun ProcessDataDto.map(): ProcessData? {
    // Missing interest rates drop the whole result, while missing accounts simply stay null below.
    if (interestRates == null) return null

    val interestRates = interestRates.map {
        it.toInterestRates()
    }
    val availableAccounts = availableAccounts?.map {
        it.toAccount()
    }
    return ProcessData(
        availableAccounts, interestRates, standingOrder, min, max, longterm, availableCurrencies
    )
}
