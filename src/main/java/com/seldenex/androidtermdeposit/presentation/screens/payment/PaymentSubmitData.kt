/*
 * Pairs the chosen accounts for Gson, which serializes them under the "source" and "destination"
 * keys.
 */
package com.seldenex.androidtermdeposit.presentation.screens.payment

import com.google.gson.annotations.SerializedName
import com.seldenex.androidtermdeposit.domain.model.Account

data class PaymentSubmitData(
    @SerializedName("source") val fromAccount: Account?,
    @SerializedName("destination") val toAccount: Account?
)
