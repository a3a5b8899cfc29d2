package com.galdalor.android.client.products.dto.accounts

import com.galdalor.android.client.products.dto.type.DebitCardItem
import com.galdalor.android.client.products.dto.type.TimeUnit
import com.galdalor.android.common.utils.dto.DbsDto
import java.math.BigDecimal

public interface ArrangementBaseItem : DbsDto {

    /**
     * The amount of money that a bank intends to give a depositor on top of their principal amount in exchange for
     * making a deposit with the bank for the term of the account.
     */
    public val accountInterestRate: BigDecimal?

    /**
     * The first address line.
     */
    public val accountHolderAddressLine1: String?

    /**
     * The second address line.
     */
    public val accountHolderAddressLine2: String?

    /**
     * The country code.
     */
    public val accountHolderCountry: String?

    /**
     * The full name of the primary account holder.
     */
    public val accountHolderNames: String?

    /**
     * The street name.
     */
    public val accountHolderStreetName: String?

    /**
     * Indicates the date/time when an account was opened. It is expressed in UTC and it has millisecond precision.
     */
    public val accountOpeningDate: String?

    /**
     * The accrued interest.
     */
    public val accruedInterest: BigDecimal?

    /**
     * The amount past due.
     */
    public val amountInArrear: BigDecimal?

    /**
     * The interest rate that reflects the yield on a particular investment.
     */
    public val applicableInterestRate: BigDecimal?

    /**
     * An indicator to identify whether or not a Term deposit account is eligible for auto renewal.
     */
    public val autoRenewalIndicator: Boolean?

    /**
     * The balance available for transactions.
     */
    public val availableBalance: BigDecimal?

    /**
     * The alias of the bank where a credit card is hosted.
     */
    public val bankAlias: String?

    /**
     * The bank branch identifier code.
     */
    public val bankBranchCode: String?

    /**
     * Basic Bank Account Number. Applicable to ISO13616 or ISO9362 standards.
     */
    public val bban: String?

    /**
     * This element allows identifying a specific financial institution.
     */
    public val bic: String?

    /**
     * The user-friendly text of the item.
     */
    public val name: String?

    /**
     * The balance of the account.
     */
    public val bookedBalance: BigDecimal?

    /**
     * The country subdivision code.
     */
    public val countrySubDivision: String?

    /**
     * An indicator specifying whether customer is allowed to credit this account.
     */
    public val creditAccount: Boolean?

    /**
     * The unique card number of a credit card.
     */
    public val creditCardAccountNumber: String?

    /**
     * For credit cards: the authorised credit limit.
     */
    public val creditLimit: BigDecimal?

    /**
     * Indicates the date/time when a credit limit expires. It is expressed in UTC and it has millisecond precision.
     */
    public val creditLimitExpiryDate: String?

    /**
     * The interest rate the credit card provider uses the limit.
     */
    public val creditLimitInterestRate: BigDecimal?

    /**
     * When the arrangement is a credit card, this returns as a percentage the credit usage since interest start date.
     * Remaining credit divided by credit limit, times 100%.
     */
    public val creditLimitUsage: BigDecimal?

    /**
     * The currency code. The ISO 4217 alphabetic currency code.
     */
    public val currency: String

    /**
     * The investment current value.
     */
    public val currentInvestmentValue: BigDecimal?

    /**
     * An indicator specifying whether customer is allowed to debit this account.
     */
    public val debitAccount: Boolean?

    /**
     * Debit cards associated with the arrangement.
     */
    public val debitCards: List<DebitCardItem>?

    /**
     * The Id of the arrangement in the External System.
     */
    public val externalArrangementId: String

    /**
     * The connector id of the EXTERNAL parent arrangement.
     */
    public val externalParentId: String?

    /**
     * The Id of the product in the External System.
     */
    public val externalProductId: String?

    /**
     * The Id of the arrangement state in the External System.
     */
    public val externalStateId: String?

    /**
     * An indicator to show if transfers to external accounts are allowed.
     */
    public val externalTransferAllowed: Boolean?

    /**
     * This element allows specifying the International Bank Account Number.
     */
    public val iban: String?

    /**
     * For term deposit accounts: the frequency of paying interest.
     */
    public val interestPaymentFrequencyNumber: BigDecimal?

    /**
     * For term deposit accounts: the time unit for specifying interest payment frequency.
     */
    public val interestPaymentFrequencyUnit: TimeUnit?

    /**
     * Account where the interest is settled.
     */
    public val interestSettlementAccount: String?

    /**
     * The last update date of the balance of the arrangement held on core banking systems.
     * It is expressed in UTC and it has millisecond precision.
     */
    public val lastUpdateDate: String?

    /**
     * The expected amount that will be received at maturity.
     */
    public val maturityAmount: BigDecimal?

    /**
     * Indicates the date/time when a loan matures, i.e. the due date for the final repayment of the loan.
     * It is expressed in UTC and it has millisecond precision.
     */
    public val maturityDate: String?

    /**
     * The minimum amount needed for a due payment or for closure of the credit card.
     */
    public val minimumPayment: BigDecimal?

    /**
     * Indicates the date/time when a payment for minimum balance is due. It is expressed in UTC and it has millisecond
     * precision.
     */
    public val minimumPaymentDueDate: String?

    /**
     * The minimum required balance for the account.
     */
    public val minimumRequiredBalance: BigDecimal?

    /**
     * The original monthly installment amount of the loan.
     */
    public val monthlyInstalmentAmount: BigDecimal?

    /**
     * The masked number of the arrangement.
     */
    public val number: String?

    /**
     * The credit card outstanding payment.
     */
    public val outstandingPayment: BigDecimal?

    /**
     * The outstanding amount of remaining debt after deducting payments and charges.
     */
    public val outstandingPrincipalAmount: BigDecimal?

    /**
     * The post code
     */
    public val postCode: String?

    /**
     * This is the principal amount; the amount that is being loaned.
     */
    public val principalAmount: BigDecimal?

    /**
     * The external product number.
     */
    public val productNumber: String?

    /**
     * When the arrangement is a credit card, this returns as a percentage the credit usage since interest start date.
     * Remaining credit divided by credit limit, times 100%.
     */
    public val remainingCredit: BigDecimal?

    /**
     * The source ID of this account in the system holding the accounts. It may have its own id for this arrangement.
     * If null, the arrangement's own ID is to be used. Optional.
     */
    public val sourceId: String?

    /**
     * Indicates the date/time when an account was started. It is expressed in UTC and it has millisecond precision.
     */
    public val startDate: String?

    /**
     * The number of units of time that must elapse for a deposit to mature.
     */
    public val termNumber: BigDecimal?

    /**
     * The time unit(s) for the term of the account.
     */
    public val termUnit: TimeUnit?

    /**
     * The invested amount.
     */
    public val totalInvestmentValue: BigDecimal?

    /**
     * The town name.
     */
    public val town: String?

    /**
     * An indicator to show if urgent transfers are allowed.
     */
    public val urgentTransferAllowed: Boolean?

    /**
     * Indicates the date/time when the credit is limited. It is expressed in UTC and it has millisecond precision.
     * (dd/MM/[yy]yy)
     */
    public val validThru: String?

    /**
     * The current arrangement balance, which is the balance of that account taking into account the cleared
     * transactions.
     */
    public val valueDateBalance: BigDecimal?

    /**
     * Contains any field that the server can return, but which is not defined in the model.
     */
    override val additions: Map<String, String?>?
}
