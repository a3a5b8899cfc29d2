package com.galdalor.android.client.products.dto.productsummary.product

import java.math.BigDecimal

/**
 * Card fields on top of BaseProduct. number is the account number as a String, while cardNumber is
 * a BigDecimal. Amounts and rates are nullable BigDecimal, so decimal values stay exact with no
 * binary floating-point rounding, and an absent value is null rather than zero.
 * minimumPaymentDueDate and validThru are ISO-8601 strings that CreditCardUtils turns into Date or
 * ZonedDateTime. urgentTransferAllowed is non-nullable and must always be supplied.
 */
interface CreditCard : BaseProduct {

    /**
     * The account number of the credit card.
     */
    val number: String?

    /**
     * The card number of the credit card.
     */
    val cardNumber: BigDecimal?

    /**
     *  The account name as it may appear in the account statement.
     */
    val  accountHolderNames: String?

    /**
     *  Current minimum repayment amount needed (Non Islamic Flavour).
     */
    val  minimumPayment: BigDecimal?

    /**
     *  The sum balance of Debits and Credits on Loan Accounts (The money amount of available credit)
     */
    val  availableBalance: BigDecimal?

    /**
     *  The total debits and credits on the credit card account. It includes all posted debits / credits.
     */
    val  bookedBalance: BigDecimal?

    /**
     * Current balance owed on the card.
     */
    val  outstandingPayment: BigDecimal?

    /**
     * An ISO Date Time for when the current minimum Payment Amount is due. ISO-8601.
     */
    val minimumPaymentDueDate: String?

    /**
     * Amount of interest accrued.
     */
    val accruedInterest: BigDecimal?

    /**
     *  Applicable interest rate for the first period in which a preferential interest rate is applied.
     */
    val applicableInterestRate: BigDecimal?

    /**
     * The amount the customer owes on the card including interest, charges and fees
     */
    val remainingCredit: BigDecimal?

    /**
     * The expiry date of the instrument, for example, credit card.
     */
    val validThru: String?

    /**
     * The account credit limit (Non Islamic Flavour)
     */
    val creditLimit: BigDecimal?

    /**
     * Generic currency ISO code
     */
    val currency: String?

    /**
     *  Credit card account number associated with the current account.
     */
    val creditCardAccountNumber: String?

    /**
     * Usage of the credit limit at this time
     */
    val creditLimitUsage: BigDecimal?

    /**
     *  The percentage at which interest is charged for borrowing money.(Non Islamic Flavour)
     */
    val  accountInterestRate: BigDecimal?

    /**
     *  The percentage at which interest is charged on the credit limit.(Non Islamic Flavour)
     */
    val  creditLimitInterestRate: BigDecimal?

    /**
     * Default should be unknown, when this flag is true, the product is allowed for Urgent transfer.
     * UI can show the product as the option for Urgent Transfer fund source.
     */
    val urgentTransferAllowed: Boolean

    /**
     * This may contain different information based on the bank configuration and product
     * e.g. debit card number
     */
    override val additions: Map<*, *>?
}
