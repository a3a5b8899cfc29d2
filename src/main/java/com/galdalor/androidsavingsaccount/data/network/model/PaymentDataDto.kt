/*
 * Holds the payment section of a response; Gson reads the JSON key "source" into account.
 */
package com.galdalor.androidsavingsaccount.data.network.model

import com.google.gson.annotations.SerializedName

data class PaymentDataDto(
        @SerializedName("source")
        val account: PaymentAccountDto?,
        val amount: Double?,
        val skipped: Boolean?
)
