/*
 * Customer data as received; Gson fills consent from the JSON key dataProcessingConsent.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.google.gson.annotations.SerializedName

data class CustomerDataDto(
    val employmentStatus: String,
    @SerializedName("dataProcessingConsent")
    val consent: Boolean
)
