/*
 * Customer data from Gson; JSON key dataProcessingConsent fills the consent field.
 */
package com.galdalor.androidsavingsaccount.data.network.model

import com.google.gson.annotations.SerializedName

data class CustomerDataDto(
    val employmentStatus: String,
    @SerializedName("dataProcessingConsent")
    val consent: Boolean
)
