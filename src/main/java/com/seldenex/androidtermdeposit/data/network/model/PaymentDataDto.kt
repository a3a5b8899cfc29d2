/*
 * Source and destination accounts of a payment, which Gson reads from the JSON keys source and
 * destination; either may be null.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.google.gson.annotations.SerializedName

data class PaymentDataDto(
    @SerializedName("source") val fromAccount: PaymentAccountDto?,
    @SerializedName("destination") val toAccount: PaymentAccountDto?
)
