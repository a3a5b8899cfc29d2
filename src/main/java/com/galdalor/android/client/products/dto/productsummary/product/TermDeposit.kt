/*
 * Declares the read-only data of a term deposit product on top of BaseProduct. It shares many
 * members with SavingsAccount but adds outstandingPrincipalAmount and productNumber, and has no
 * BIC, branch code or address members.
 */
package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.type.TimeUnit

import java.math.BigDecimal

interface TermDeposit : BaseProduct {
    /**
     * Only urgentTransferAllowed is non-null, so every implementation must supply it; all other
     * members may be absent.
     */
    val BBAN: String?
    val IBAN: String?
    val maturityDate: String?
    val startDate: String?
    val accountHolderNames: String?
    val debitAccount: Boolean?
    val creditAccount: Boolean?
    val urgentTransferAllowed: Boolean
    /**
     * maturityDate and startDate above stay raw strings; TermDepositUtils converts them into Date
     * or ZonedDateTime.
     */
    val autoRenewalIndicator: Boolean?
    val interestSettlementAccount: String?
    val accountInterestRate: BigDecimal?
    val principalAmount: BigDecimal?
    val outstandingPrincipalAmount: BigDecimal?
    val bookedBalance: BigDecimal?
    val valueDateBalance: BigDecimal?
    val minimumRequiredBalance: BigDecimal?
    val termUnit: TimeUnit?
    val termNumber: BigDecimal?
    val productNumber: String?
    val maturityAmount: BigDecimal?
    val accruedInterest: BigDecimal?
    val currency: String?
    val interestPaymentFrequencyUnit: TimeUnit?
    val interestPaymentFrequencyNumber: BigDecimal?
    override val additions: Map<*, *>?
}
