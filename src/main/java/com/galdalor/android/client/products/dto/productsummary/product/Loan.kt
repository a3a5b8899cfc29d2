/*
 * Declares the read-only loan contract on top of BaseProduct, covering balances, interest,
 * instalments, term and account identifiers.
 */
package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.type.TimeUnit
import java.math.BigDecimal

public interface Loan : BaseProduct {
    /**
     * Only urgentTransferAllowed is non-nullable here, so callers must null-check every other loan
     * field.
     */
    public val accountHolderNames: String?
    public val accountInterestRate: BigDecimal?
    public val accruedInterest: BigDecimal?
    public val amountInArrear: BigDecimal?
    public val bookedBalance: BigDecimal?
    public val creditAccount: Boolean?
    public val currency: String?
    public val debitAccount: Boolean?
    public val IBAN: String?
    public val BBAN: String?
    public val urgentTransferAllowed: Boolean
    /**
     * The additions override near the end allows null map values, so readers must handle a null
     * entry as well as a null map.
     */
    public val interestSettlementAccount: String?
    public val maturityDate: String?
    public val monthlyInstalmentAmount: BigDecimal?
    public val outstandingPrincipalAmount: BigDecimal?
    public val principalAmount: BigDecimal?
    public val productNumber: String?
    public val termUnit: TimeUnit?
    public val termNumber: BigDecimal?
    public val valueDateBalance: BigDecimal?
    override val additions: Map<String, String?>?
}
