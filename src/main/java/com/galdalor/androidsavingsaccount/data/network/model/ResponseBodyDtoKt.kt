@file:JvmName("ResponseBodyDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody

fun ResponseBodyDto.toPresentationModel(): ResponseBody {
    // A missing section maps to null; the employment statuses come only where the bank sends them.
    return ResponseBody(
            processData?.map(),
            customerData?.map(),
            paymentData?.map(),
            reviewSignData?.map(),
            employmentStatuses
    )
}
