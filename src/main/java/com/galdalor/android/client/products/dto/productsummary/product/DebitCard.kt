package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.type.DebitCardItem

import java.math.BigDecimal

/**
 * Card product with number as a String account number and cardNumber as a BigDecimal. startDate
 * and validThru are both ISO-8601 strings, but DebitCardUtils parses only startDate.
 * urgentTransferAllowed is non-nullable.
 */
interface DebitCard : BaseProduct {

    /**
     * Account number.
     */
    val number: String?

    /**
     * Card number.
     */
    val cardNumber: BigDecimal?

    /**
     * Account name as it may appear on the account statement.
     */
    val accountHolderNames: String?

    /**
     * Interest rate on account balance.
     */
    val accountInterestRate: BigDecimal?

    /**
     * Start date (DateTime format ISO-8601)
     */
    val startDate: String?

    /**
     * Card expiration date time (DateTime format ISO-8601)
     */
    val validThru: String?

    /**
     * Debit Cards linked to this product.
     */
    val debitCardsItems: List<DebitCardItem>?

    /**
     * Default should be unknown, when this flag is true, the product is allowed for Urgent transfer.
     * UI can show the product as the option for Urgent Transfer fund source.
     */
    val urgentTransferAllowed: Boolean

    /*
    * This may contain different information based on the bank configuration and product
    * e.g. debit card number
    * */
    override val additions: Map<*, *>?
}
