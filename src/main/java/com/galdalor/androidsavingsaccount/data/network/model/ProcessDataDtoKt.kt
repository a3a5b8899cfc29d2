/*
 * Maps process data to presentation form, converting each account in order; a null list stays null
 * instead of becoming empty.
 */
@file:JvmName("ProcessDataDtoKt")

package com.galdalor.androidsavingsaccount.data.network.model

import com.galdalor.androidsavingsaccount.presentation.model.ProcessData

fun ProcessDataDto.map(): ProcessData {
    val accounts = availableAccounts?.map { it.toAccount() }
    return ProcessData(accounts)
}
