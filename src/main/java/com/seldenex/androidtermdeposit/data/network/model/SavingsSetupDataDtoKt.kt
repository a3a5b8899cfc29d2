/*
 * Copies each savings setup field unchanged into the presentation model; the arguments are
 * positional, so their order must match its constructor.
 */
@file:JvmName("SavingsSetupDataDtoKt")

package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.SavingsSetupData

fun SavingsSetupDataDto.map(): SavingsSetupData {
    return SavingsSetupData(
        duration,
        amount,
        currency,
        interestRateVariable,
        payoutMonthly
    )
}
