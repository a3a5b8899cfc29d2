@file:JvmName("ResponseBodyDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody

fun ResponseBodyDto.toPresentationModel(): ResponseBody {
    // A missing section maps to null; the fifth argument is always null here.
    return ResponseBody(
            processData?.map(),
            customerData?.map(),
            paymentData?.map(),
            reviewSignData?.map(),
            null
    )
}
