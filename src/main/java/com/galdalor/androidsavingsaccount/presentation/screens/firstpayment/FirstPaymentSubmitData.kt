/*
 * Carries the first-payment amount and chosen account, with Gson writing the account under the
 * JSON key "source".
 */
package com.galdalor.androidsavingsaccount.presentation.screens.firstpayment

import com.galdalor.androidsavingsaccount.domain.model.Account
import com.google.gson.annotations.SerializedName

data class FirstPaymentSubmitData(
    val amount: Double?,
    @SerializedName("source")
    val account: Account?,
)
