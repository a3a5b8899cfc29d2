/*
 * Loan calculation request with nullable fields; isValid is true only when all three are non-null.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

data class LoanCalcReq(
    val interactionId: String?,
    val amount: Double?,
    val duration: Int?
)

fun LoanCalcReq.isValid() = this.amount != null && this.duration != null && this.interactionId != null
