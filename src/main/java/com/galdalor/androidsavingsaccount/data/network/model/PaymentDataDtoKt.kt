/*
 * Converts a payment DTO to presentation PaymentData; a missing account stays null.
 */
@file:JvmName("PaymentDataDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.PaymentData

fun PaymentDataDto.map(): PaymentData {
    return PaymentData(account?.toAccount(), amount, skipped)
}
