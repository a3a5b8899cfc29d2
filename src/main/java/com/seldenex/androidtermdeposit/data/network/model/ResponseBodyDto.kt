package com.seldenex.androidtermdeposit.data.network.model

import com.google.gson.annotations.SerializedName
import com.seldenex.androidtermdeposit.presentation.model.EmploymentStatus

/**
 * Every section is optional; SerializedName maps the JSON keys savingsSetup and reviewAndSign.
 */
data class ResponseBodyDto(
    val processData: ProcessDataDto?,
    val customerData: CustomerDataDto?,
    @SerializedName("savingsSetup") val savingsSetupData: SavingsSetupDataDto?,
    val paymentData: PaymentDataDto?,
    @SerializedName("reviewAndSign") val reviewSignData: ReviewSignDataDto?,
    // the employment statuses again, for the customer data screen when it is reached by going back
    val employmentStatuses: List<EmploymentStatus>? = null
)
