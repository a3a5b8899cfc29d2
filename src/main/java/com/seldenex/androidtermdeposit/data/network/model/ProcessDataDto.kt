/*
 * Carries the process data as deserialized; accounts, interest rates and currencies may arrive
 * null.
 */
package com.seldenex.androidtermdeposit.data.network.model

data class ProcessDataDto(
    val availableAccounts: List<PaymentAccountDto>?,
    val interestRates: List<CurrencyInterestRatesDto>?,
    val standingOrder: List<Int>,
    val min: Int,
    val max: Int,
    val longterm: Int,
    val availableCurrencies: List<String>?
) {
}
