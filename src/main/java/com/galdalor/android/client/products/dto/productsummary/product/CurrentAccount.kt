package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.type.DebitCardItem

import java.math.BigDecimal

/**
 * Adds balances, limits, rates, address parts and bank identifiers to BaseProduct. Amounts are
 * nullable BigDecimal, so null means absent, not a zero balance. The availableBalance formula in
 * its doc is not applied anywhere in this interface; the three balances are independent values.
 * creditAccount and debitAccount are separate flags, so both may be true, false or null at once.
 * debitCardsItems may be null or empty. creditLimitExpiryDate and startDate are ISO-8601 strings
 * parsed by CurrentAccountUtils. IBAN, BBAN and BIC keep uppercase names, which Kotlin exposes to
 * Java as getIBAN(), getBBAN() and getBIC(). urgentTransferAllowed joins the inherited productKind
 * and crossCurrencyAllowed as the only non-nullable members.
 */
interface CurrentAccount : BaseProduct {

    /**
     * The account currency of the product.
     */
    val currency: String?

    /**
     * The account holder names. Can be separated by semicolon if there are multiple holders on the same account.
     */
    val accountHolderNames: String?

    /**
     * Debit cards linked to Current Account
     */
    val debitCardsItems: List<DebitCardItem>?

    /**
     * Available balance = booked balance minus value date balance (Non Islamic Flavour)
     */
    val availableBalance: BigDecimal?

    /**
     * The account balance currently booked (Non Islamic Flavour).
     * For example, this could be payments that the account holder made during the day,
     * but the whole transaction hasn't been completed yet.
     */
    val bookedBalance: BigDecimal?

    /**
     * The account balance currently booked. For example, this could include any credit interest that has been calculated for the account, but not booked.
     */
    val valueDateBalance: BigDecimal?

    /**
     * The minimum amount of money required in the account to avoid paying service fees.
     * (Staff can also add this amount if the customer wants to avoid paying overdraft interest.) (Non Islamic Flavour)
     */
    val minimumRequiredBalance: BigDecimal?

    /**
     * The account credit limit
     */
    val creditLimit: BigDecimal?

    /**
     * Usage of the credit limit at this time (Non Islamic Flavour)
     */
    val creditLimitUsage: BigDecimal?

    /**
     * An internationally recognised format for a specific bank account.  This can be used accross international banks and has an 22 digit upper limit
     */
    val IBAN: String?

    /**
     * A generic bank account identifier. This has a 30 digit upper limit.
     */
    val BBAN: String?

    /**
     * The Bank Identifier Code (BIC) (also known as a SWIFT code). This code is a distinct ID and is used to represent an individual financial institution.
     */
    val BIC: String?

    /**
     * An Id used to help identify where the bank branch resides in the case of multi country bank
     */
    val bankBranchCode: String?

    /**
     * The address's building number that forms part of the account holder's address.
     */
    val accountHolderAddressLine1: String?

    /**
     * The address's street name that forms part of the account holder's address.
     */
    val accountHolderStreetName: String?

    /**
     *  The account holder's address town comprised in the account holder's address
     */
    val town: String?

    /**
     * The code allocated to a region/duty to help with analytics that forms part of the account holder's address
     */
    val countrySubDivision: String?

    /**
     * The postal code to identify the municipality that changes on a regular basis and is assigned by the authorities
     */
    val postCode: String?

    /**
     * The Country in an address that forms part of the account holder's address.
     */
    val accountHolderCountry: String?

    /**
     * Set if the account is of credit type. Credit account is an account supports transactions crediting the balance of the product
     */
    val creditAccount: Boolean?

    /**
     * Set if the account is of debit type. Debit account is an account supports transactions debiting the balance of the product
     */
    val debitAccount: Boolean?

    /**
     * Date when the limit expires.
     */
    val creditLimitExpiryDate: String?

    /**
     * The account address information.
     */
    val accountHolderAddressLine2: String?

    /**
     * The percentage at which interest is charged for borrowing money.(Non Islamic Flavour)
     */
    val accountInterestRate: BigDecimal?

    /**
     * The percentage at which interest is charged on the credit limit.(Non Islamic Flavour)
     */
    val creditLimitInterestRate: BigDecimal?

    /**
     * Amount of interest accrued.
     */
    val accruedInterest: BigDecimal?

    /**
     * For Fixed Term Account : Start Date of this product yyyy-MM-dd'T'HH:mm:ssZ.
     */
    val startDate: String?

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
