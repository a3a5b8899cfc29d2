package com.galdalor.android.client.products.dto.accounts

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl

/**
 * The arrangement.
 *
 * @property name The user-friendly text of the item.
 * @property productTypeName The arrangement product type name.
 * @property productKindName The arrangement product kind name.
 * @property id The id of the arrangement.
 * @property legalEntityIds The arrangement legal entity ids.
 * @property currency The currency code. The ISO 4217 alphabetic currency code.
 * @property autoRenewalIndicator An indicator to identify whether or not a Term deposit account is eligible for auto renewal.
 * @property debitCards Debit cards associated with the arrangement.
 * @property accountOpeningDate Indicates the date/time when an account was opened. It is expressed in UTC and it has millisecond precision.
 * @property interestPaymentFrequencyNumber For term deposit accounts: the frequency of paying interest.
 * @property interestPaymentFrequencyUnit For term deposit accounts: the time unit for specifying interest payment frequency.
 * @property monthlyInstalmentAmount The original monthly installment amount of the loan.
 * @property validThru Indicates the date/time when the credit is limited. It is expressed in UTC and it has millisecond precision. (dd/MM/[yy]yy)
 * @property startDate Indicates the date/time when an account was started. It is expressed in UTC and it has millisecond precision.
 * @property remainingCredit When the arrangement is a credit card, this returns as a percentage the credit usage since interest start date. Remaining credit divided by credit limit, times 100%.
 * @property creditCardAccountNumber The unique card number of a credit card.
 * @property totalInvestmentValue The invested amount.
 * @property currentInvestmentValue The investment current value.
 * @property parentId Parent ID of the {@link Arrangement}.
 * @property maturityAmount The expected amount that will be received at maturity.
 * @property accountInterestRate The amount of money that a bank intends to give a depositor on top of their principal amount in exchange for making a deposit with the bank for the term of the account.
 * @property bankAlias The alias of the bank where a credit card is hosted.
 * @property availableBalance The balance available for transactions.
 * @property creditLimit For credit cards: the authorized credit limit.
 * @property creditLimitExpiryDate Indicates the date/time when a credit limit expires. It is expressed in UTC and it has millisecond precision.
 * @property accruedInterest The accrued interest.
 * @property applicableInterestRate The interest rate that reflects the yield on a particular investment.
 * @property outstandingPayment The credit card outstanding payment.
 * @property postCode The post code.
 * @property accountHolderNames The full name of the primary account holder.
 * @property town The town name.
 * @property minimumPayment The minimum amount needed for a due payment or for closure of the credit card.
 * @property minimumPaymentDueDate Indicates the date/time when a payment for minimum balance is due. It is expressed in UTC and it has millisecond precision.
 * @property amountInArrear The amount past due.
 * @property number The masked number of the arrangement.
 * @property countrySubDivision The country subdivision code.
 * @property sourceId The source ID of this account in the system holding the accounts. It may have its own id for this arrangement. If null, the arrangement's own ID is to be used. Optional.
 * @property bic This element allows identifying a specific financial institution.
 * @property state The state of the arrangement.
 * @property iban This element allows specifying the International Bank Account Number.
 * @property accountHolderAddressLine1 The first address line.
 * @property accountHolderAddressLine2 The second address line.
 * @property externalStateId The Id of the arrangement state in the External System.
 * @property outstandingPrincipalAmount The outstanding amount of remaining debt after deducting payments and charges.
 * @property creditLimitInterestRate The interest rate the credit card provider uses the limit.
 * @property interestSettlementAccount Account where the interest is settled.
 * @property creditLimitUsage When the arrangement is a credit card, this returns as a percentage the credit usage since interest start date. Remaining credit divided by credit limit, times 100%.
 * @property termUnit The time unit(s) for the term of the account.
 * @property principalAmount This is the principal amount; the amount that is being loaned.
 * @property externalParentId The connector id of the EXTERNAL parent arrangement.
 * @property bankBranchCode The bank branch identifier code.
 * @property userPreferences The user preferences of the Arrangement.
 * @property creditAccount An indicator specifying whether customer is allowed to credit this account.
 * @property maturityDate Indicates the date/time when a loan matures, i.e. the due date for the final repayment of the loan. It is expressed in UTC and it has millisecond precision.
 * @property minimumRequiredBalance The minimum required balance for the account.
 * @property bban Basic Bank Account Number. Applicable to ISO13616 or ISO9362 standards.
 * @property product The arrangement product.
 * @property externalArrangementId The Id of the arrangement in the External System.
 * @property productId The id of the arrangement product.
 * @property accountHolderCountry The country code.
 * @property lastUpdateDate The last update date of the balance of the arrangement held on core banking systems. It is expressed in UTC and it has millisecond precision.
 * @property externalProductId The Id of the product in the External System.
 * @property accountHolderStreetName The street name.
 * @property externalTransferAllowed An indicator to show if transfers to external accounts are allowed.
 * @property debitAccount An indicator specifying whether customer is allowed to debit this account.
 * @property productNumber The external product number.
 * @property valueDateBalance The current arrangement balance, which is the balance of that account taking into account the cleared transactions.
 * @property termNumber The number of units of time that must elapse for a deposit to mature.
 * @property bookedBalance The balance of the account.
 * @property urgentTransferAllowed An indicator to show if urgent transfers are allowed.
 * @property additions Contains any field that the server can return, but which is not defined in the model.
 */
public interface ArrangementItem : ArrangementBaseItem {

    /**
     * The id of the arrangement.
     */
    public val id: String

    /**
     * The id of the arrangement product.
     */
    public val productId: String

    /**
     * The arrangement product type name.
     */
    public val productTypeName: String?

    /**
     * The arrangement product kind name.
     */
    public val productKindName: String?

    /**
     * The arrangement legal entity ids.
     */
    public val legalEntityIds: List<String>

    /**
     * The user preferences of the Arrangement.
     */
    public val userPreferences: UserPreferencesItem?

    /**
     * The arrangement product.
     */
    public val product: ProductItemImpl?

    /**
     * Parent ID of the {@link Arrangement}.
     */
    public val parentId: String?

    /**
     * The state of the arrangement.
     */
    public val state: StateItemImpl?

    /**
     * Contains any field that the server can return, but which is not defined in the model.
     */
    override val additions: Map<String, String?>?
}
