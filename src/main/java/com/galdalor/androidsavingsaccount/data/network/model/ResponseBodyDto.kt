/*
 * Holds the body of a savings account response, with one nullable section per kind of data; Gson
 * fills the review section from the JSON key "reviewAndSign".
 */
package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.EmploymentStatus
import com.google.gson.annotations.SerializedName

data class ResponseBodyDto(
        val processData: ProcessDataDto?,
        val customerData: CustomerDataDto?,
        val paymentData: PaymentDataDto?,
        @SerializedName("reviewAndSign")
        val reviewSignData: ReviewSignDataDto?,
        val employmentStatuses: List<EmploymentStatus>? = null
)
