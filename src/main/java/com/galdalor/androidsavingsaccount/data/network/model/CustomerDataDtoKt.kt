/*
 * Maps the network customer DTO to the presentation model, copying both fields unchanged.
 */
@file:JvmName("CustomerDataDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.CustomerData

fun CustomerDataDto.map(): CustomerData {
    return CustomerData(
        employmentStatus = this.employmentStatus,
        consent = this.consent
    )
}
