@file:JvmName("ResponseBodyDtoKt")

package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.ResponseBody

/**
 * Absent sections stay null, processData can map to null, and the last argument is always null.
 */
fun ResponseBodyDto.toPresentationModel(): ResponseBody {
    return ResponseBody(
        customerData?.map(),
        processData?.map(),
        savingsSetupData?.map(),
        paymentData?.map(),
        reviewSignData?.map(),
        null
    )
}
