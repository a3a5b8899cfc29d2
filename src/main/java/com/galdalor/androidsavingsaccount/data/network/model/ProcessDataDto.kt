/*
 * Holds the available account DTOs, or null when the JSON omits them.
 */
package com.galdalor.androidsavingsaccount.data.network.model

data class ProcessDataDto(val availableAccounts: List<PaymentAccountDto>?)
