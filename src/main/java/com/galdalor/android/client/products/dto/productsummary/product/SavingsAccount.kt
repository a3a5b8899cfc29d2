/*
 * Declares the read-only data of a savings account product on top of BaseProduct: account
 * identifiers, holder address parts, balances, interest and term values. Every member except
 * urgentTransferAllowed is nullable, so callers must handle absent values. Dates stay as strings
 * and are turned into dates by the extension functions in SavingsAccountUtils.
 */
package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.type.TimeUnit

import java.math.BigDecimal

interface SavingsAccount : BaseProduct {
    /**
     * BBAN, IBAN and BIC are plain strings with no format check in this type.
     */
    val BBAN: String?
    val IBAN: String?
    val BIC: String?
    val urgentTransferAllowed: Boolean
    /**
     * Amounts and the interest rate use BigDecimal, so they keep exact decimal digits rather than
     * binary floating-point values.
     */
    val countrySubDivision: String?
    val town: String?
    val postCode: String?
    val accountInterestRate: BigDecimal?
    val bankBranchCode: String?
    val creditAccount: Boolean?
    val debitAccount: Boolean?
    val accountHolderNames: String?
    val accountHolderCountry: String?
    val accountHolderStreetName: String?
    val accountHolderAddressLine1: String?
    val accountHolderAddressLine2: String?
    val interestSettlementAccount: String?
    val bookedBalance: BigDecimal?
    val valueDateBalance: BigDecimal?
    val autoRenewalIndicator: Boolean?
    val principalAmount: BigDecimal?
    val maturityAmount: BigDecimal?
    val accruedInterest: BigDecimal?
    val minimumRequiredBalance: BigDecimal?
    val currency: String?
    val startDate: String?
    val termNumber: BigDecimal?
    val termUnit: TimeUnit?
    val maturityDate: String?
    val interestPaymentFrequencyNumber: BigDecimal?
    val interestPaymentFrequencyUnit: TimeUnit?
    override val additions: Map<*, *>?
}
