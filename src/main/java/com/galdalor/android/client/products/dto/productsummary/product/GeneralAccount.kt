package com.galdalor.android.client.products.dto.productsummary.product

import com.galdalor.android.client.products.dto.type.DebitCardItem
import com.galdalor.android.client.products.dto.type.TimeUnit

import java.math.BigDecimal

interface GeneralAccount : BaseProduct {

    /**
     * The account number of the product.
     */
    val productNumber: String?

    /**
     * The card number.
     */
    val cardNumber: BigDecimal?

    /**
     * The account number of the product.
     */
    val number: String?

    /**
     * The account currency of the product.
     */
    val currency: String?

    /**
     * The account holder names. Can be separated by semicolon if there are multiple holders on the same account.
     */
    val accountHolderNames: String?

    /**
     * debit cards linked to this account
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
     * For Loan/Mortgage Accounts -- A generic bank account identifier. This has a 30 digit upper limit.
     */
    val BBAN: String?

    /**
     * The account credit limit
     */
    val creditLimit: BigDecimal?

    /**
     * Usage of the credit limit at this time (Non Islamic Flavour)
     */
    val creditLimitUsage: BigDecimal?

    /**
     * Date when the limit expires.
     */
    val creditLimitExpiryDate: String?

    /**
     * For Loan/Mortgage Accounts -- An internationally recognised format for a specific bank account.  This can be used across international banks and has an 22 digit upper limit
     */
    val IBAN: String?

    /**
     * For Loan/Mortgage Accounts -- The address's building number that forms part of the account holder's address.
     */
    val accountHolderAddressLine1: String?

    /**
     * For Loan/Mortgage Accounts -- The address's street name that forms part of the account holder's address.
     */
    val accountHolderStreetName: String?

    /**
     * For Loan/Mortgage Accounts -- The account holder's address town comprised in the account holder's address
     */
    val town: String?

    /**
     * For Loan/Mortgage Accounts -- The code allocated to a region/duty to help with analytics that forms part of the account holder's address
     */
    val countrySubDivision: String?

    /**
     * For Loan/Mortgage Accounts -- The postal code to identify the municipality that changes on a regular basis and is assigned by the authorities
     */
    val postCode: String?

    /**
     * For Loan/Mortgage Accounts -- The Country in an address that forms part of the account holder's address.
     */
    val accountHolderCountry: String?

    /**
     * An id used to help identify where the bank branch resides in the case of multi country bank
     */
    val bankBranchCode: String?

    /**
     * The Bank Identifier Code (BIC) (also known as a SWIFT code). This code is a distinct ID and is used to represent an individual financial institution..
     */
    val BIC: String?

    /**
     * Set if the account is of credit type.
     * Credit account is an account supports transactions crediting the balance of the product
     */
    val creditAccount: Boolean?

    /**
     * Set if the account is of debit type.
     * Debit account is an account supports transactions debiting the balance of the product
     */
    val debitAccount: Boolean?

    /**
     * For Loan/Mortgage Accounts -- The address's building number that forms part of the account holder's address.
     */
    val accountHolderAddressLine2: String?

    /**
     * Term of the mortgage in months (e.g. 48 months)
     */
    val termNumber: BigDecimal?

    /**
     * Term unit of the mortgage (e.g. Months)
     */
    val termUnit: TimeUnit?

    /**
     * The percentage at which interest is charged for borrowing money.(Non Islamic Flavour)
     */
    val accountInterestRate: BigDecimal?

    /**
     * The percentage at which interest is charged on the credit limit.(Non Islamic Flavour)
     */
    val creditLimitInterestRate: BigDecimal?

    /**
     * Applicable interest rate for the first period in which a preferential interest rate is applied.
     */
    val applicableInterestRate: BigDecimal?

    /**
     * Amount of interest accrued.
     */
    val accruedInterest: BigDecimal?

    /**
     * The date the account was opened for example. This could be already with the bank, or could be a new customer that needs an account created.
     */
    val startDate: String?

    /**
     * Interest payment frequency number
     */
    val interestPaymentFrequencyNumber: BigDecimal?

    /**
     * Interest payment frequency unit
     */
    val interestPaymentFrequencyUnit: TimeUnit?

    /**
     * The account for a particular term deposit where the interest will be settled.
     */
    val interestSettlementAccount: String?

    /**
     * The date this term deposit matures at.
     */
    val maturityDate: String?

    /**
     * The term deposit amount at the moment.
     */
    val currentInvestmentValue: BigDecimal?

    /**
     * For Time Deposits / Term Deposits -- Whether or not the Term deposit is set to auto-renew on maturity.
     */
    val autoRenewalIndicator: Boolean?

    /**
     * For Term Deposits -- The total amount of money the account holder will receive upon Term deposit maturity.
     */
    val maturityAmount: BigDecimal?

    /**
     * For Time Deposits / Term Deposits -- Date for when this account expires.
     */
    val validThru: String?

    /**
     * For Time Deposits -- The amount that was originally paid into the account when it was created.
     */
    val principalAmount: BigDecimal?

    /**
     * For Time Deposits -- The monthly payment amount towards the Principle.
     */
    val monthlyInstalmentAmount: BigDecimal?

    /**
     * For Time Deposits -- The money amount / value of investments.
     */
    val outstandingPayment: BigDecimal?

    /**
     * Outstanding principal amount.
     */
    val outstandingPrincipalAmount: BigDecimal?

    /**
     * Amount in Arrear.
     */
    val amountInArrear: BigDecimal?

    /**
     * Remaining credit.
     */
    val remainingCredit: BigDecimal?

    /**
     * The Minimum payment amount due.
     */
    val minimumPayment: BigDecimal?

    /**
     * For Time Deposits -- Credit card account number associated with the current account.
     */
    val creditCardAccountNumber: String?

    /**
     * An ISO Date Time for when the current minimum Payment Amount is due. ISO-8601.
     */
    val minimumPaymentDueDate: String?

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
