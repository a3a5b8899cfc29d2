@file:JvmName("ResponseBodyDtoKt")

package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.ResponseBody

/**
 * Absent sections stay null, processData can map to null; the employment statuses come only where the bank sends them.
 */
fun ResponseBodyDto.toPresentationModel(): ResponseBody {
    return ResponseBody(
        customerData?.map(),
        processData?.map(),
        savingsSetupData?.map(),
        paymentData?.map(),
        reviewSignData?.map(),
        employmentStatuses
    )
}
