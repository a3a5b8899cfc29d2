/*
 * Maps both accounts to the domain Account; a missing account stays null instead of failing.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.PaymentData

internal fun PaymentDataDto.map(): PaymentData =
    PaymentData(fromAccount?.toAccount(), toAccount?.toAccount())
