package com.galdalor.android.client.products.dto.productsummary.product

import java.math.BigDecimal

/**
 * Minimal product holding only identifiers, currency and current value, with no balances and no
 * date fields to parse. currentInvestmentValue may be null. urgentTransferAllowed is non-nullable
 * and must always be supplied.
 */
interface InvestmentAccount : BaseProduct {

    /**
     * The account number of the product.
     */
    val productNumber: String?

    /**
     * The account currency of the product.
     */
    val currency: String?

    /**
     * An internationally recognised format for a specific bank account.  This can be used across international banks and has an 22 digit upper limit
     */
    val IBAN: String?

    /**
     * A generic bank account identifier. This has a 30 digit upper limit.
     */
    val BBAN: String?

    /**
     * Current investment value.
     */
    val currentInvestmentValue: BigDecimal?

    /**
     * Default should be unknown, when this flag is true, the product is allowed for Urgent transfer.
     * UI can show the product as the option for Urgent Transfer fund source.
     */
    val urgentTransferAllowed: Boolean

    /*
     * This may contain different information based on the bank configuration and product
     */
    override val additions: Map<*, *>?
}
