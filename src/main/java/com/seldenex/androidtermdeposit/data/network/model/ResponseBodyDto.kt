package com.seldenex.androidtermdeposit.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every section is optional; SerializedName maps the JSON keys savingsSetup and reviewAndSign.
 */
data class ResponseBodyDto(
    val processData: ProcessDataDto?,
    val customerData: CustomerDataDto?,
    @SerializedName("savingsSetup") val savingsSetupData: SavingsSetupDataDto?,
    val paymentData: PaymentDataDto?,
    @SerializedName("reviewAndSign") val reviewSignData: ReviewSignDataDto?
)
