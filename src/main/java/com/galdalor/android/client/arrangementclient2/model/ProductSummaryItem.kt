package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Objects

/**
 * @param id A unique and immutable technical identifier in the Arrangement service, which is used to reference this
 * resource in the rest of the API. This identifier is immutable after it has been assigned i.e. it is impossible to
 * perform an update in a resource where this is set, specifying a different value.
 * @param legalEntityIds Identifiers of legal entities associated with this account or card.
 * @param debitCards List of the [DebitCardItem]s associated with this account.
 * @param externalArrangementId A unique and immutable business identifier in external systems, which is used to
 * reference this resource externally. This identifier is left to the discretion of the customer and can be
 * implemented according to org-specific requirements. It will be returned in a retrieve/list of this resource. This
 * identifier is immutable after it has been assigned i.e. it is impossible to perform an update in a resource where
 * this is set, specifying a different value.
 * @param externalLegalEntityId A unique and immutable business identifier in external systems, which is used to
 * reference the legal entity associated with this product externally. This identifier is left to the discretion of the
 * customer and can be implemented according to org-specific requirements. It will be returned in a retrieve/list of
 * this resource. This identifier is immutable after it has been assigned i.e. it is impossible to perform an update in
 * a resource where this is set, specifying a different value.
 * @param externalProductId A unique and immutable identifier synced from the Product Catalog. It will be returned in a
 * retrieve/list of this resource.
 * @param name A convenience name of the account, which is provided by the user. The account name does not have any
 * effect on the account functionality. The account name can be changed by the account owner at any point in time.
 * @param bankAlias The name of the account/card alias.
 * @param sourceId The source system identifier.
 * @param bookedBalance Booked balance of the account
 * @param availableBalance Available balance of the account
 * @param creditLimit Available credit limit.
 * @param IBAN The IBAN code for the account.
 * @param BBAN Basic bank account number.
 * @param currency The account/card functional currency. Note that any calculations that involve a non functional
 * currency will not be traced in the Arrangement Service, thereby any available balance cannot be deduced by resorting
 * to it.
 * @param externalTransferAllowed If the field is set to true, a payment to an external account from this account is
 * allowed. By external, it is meant an account from another legal entity, while internal means an account owned by
 * the same a legal entity..
 * @param urgentTransferAllowed Urgent payment is allowed only when External transfer is allowed.
 * @param accruedInterest Accrued Interest.
 * @param number The account NUMBER.
 * @param principalAmount A deposit account's initial principal amount.
 * @param currentInvestmentValue The current market value of a deposit account.
 * @param productId A unique and immutable technical identifier in the Product Catalog. This identifier is immutable
 * after it has been assigned i.e. it is impossible to perform an update in a resource where this is set, specifying a
 * different value.
 * @param productNumber The immutable number synced from the Product Catalog of the product to which the account
 * belongs to.
 * @param productKindName The immutable name synced from the Product Catalog of the product kind to which the account
 * belongs to.
 * @param productTypeName The immutable name synced from the Product Catalog of the product type to which the account
 * belongs to.
 * @param BIC Bank Identification Code.
 * @param bankBranchCode For the default accounts in SEPA, sort code.
 * @param visible If the field is set to truth, the account is visible for the user.
 * @param accountOpeningDate The date at which the account was opened.
 * @param accountInterestRate The interest rate for the account.
 * @param valueDateBalance The balance of the account at the specified date.
 * @param creditLimitUsage The used/drawn part from the credit limit amount of the account.
 * @param creditLimitInterestRate The credit interest rate for the credit limit part of the account.This is the interest
 * that is applied on the drawn amount from the credit limit amount.
 * @param creditLimitExpiryDate The credit limit expiration date.
 * @param startDate The deposit account start/creation date.
 * @param termUnit Unit of measure for the deposit term.
 * @param termNumber Deposit term.
 * @param interestPaymentFrequencyUnit Unit of measure for the interest payment frequency.
 * @param interestPaymentFrequencyNumber Interest payment frequency.
 * @param maturityDate The date on which the deposit account ends.
 * @param maturityAmount The balance of the deposit account at the deposit end date.
 * @param autoRenewalIndicator If set to truth, the deposit account automatically renews at the end of the current term.
 * @param interestSettlementAccount The onderlying depository account associated with this account.
 * @param outstandingPrincipalAmount Outstanding principal amount of a loan account.
 * @param monthlyInstalmentAmount Monthly instalment amount of a loan account.
 * @param amountInArrear The amount in arrear of a Loan account.
 * @param minimumRequiredBalance Minimum required balance for an account like the minimum required balance for
 * a piggy bank.
 * @param creditCardAccountNumber The credit card account NUMBER holding the credit card.
 * @param validThru The datetime until when this credit card is still valid.
 * @param applicableInterestRate The applicable interest rate for a credit card.
 * @param remainingCredit The remaining credit of a credit card.
 * @param outstandingPayment The outstanding payment of a credit card.
 * @param minimumPayment The minimum payment of a credit card.
 * @param minimumPaymentDueDate The minimum payment due date of a credit card.
 * @param totalInvestmentValue Sum of the investment values for all investment securities held by this arrangement. This
 * is the individual sum before subtracting the third-party outstanding amounts.
 * @param accountHolderAddressLine1 Account Holder's address
 * @param accountHolderAddressLine2 Account Holder's address
 * @param accountHolderStreetName Account Holder's street name
 * @param town Account Holder's town
 * @param postCode Account Holder's postcode
 * @param countrySubDivision Account Holder's site
 * @param accountHolderNames Account Holder's full names
 * @param accountHolderCountry Account Holder's country
 * @param creditAccount Is this a Credit account
 * @param debitAccount If this is a Debit account
 * @param lastUpdateDate Date when the account has been announced
 * @param favorite If the field is set to truth, the account is mark as favorite ba user.
 * @param userPreferences List of user preferences.
 * @param product Product
 * @param state State document
 * @param parentId AccountItem parent id.
 * @param externalParentId External AccountItem parent id.
 * @param financialInstitutionId Financial institution id.
 * @param lastSyncDate Date when the account has been retrieved.
 * @param additions Additional account information as map.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class ProductSummaryItem(
    @Json(name = "id") val id: String,
    @Json(name = "legalEntityIds") val legalEntityIds: Set<String>,
    @Json(name = "debitCards") val debitCards: Set<DebitCardItem>,
    @Json(name = "externalArrangementId") val externalArrangementId: String? = null,
    @Json(name = "externalLegalEntityId") val externalLegalEntityId: String? = null,
    @Json(name = "externalProductId") val externalProductId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "bankAlias") val bankAlias: String? = null,
    @Json(name = "sourceId") val sourceId: String? = null,
    @Json(name = "bookedBalance") val bookedBalance: BigDecimal? = null,
    @Json(name = "availableBalance") val availableBalance: BigDecimal? = null,
    @Json(name = "creditLimit") val creditLimit: BigDecimal? = null,
    @Json(name = "IBAN") val IBAN: String? = null,
    @Json(name = "BBAN") val BBAN: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "externalTransferAllowed") val externalTransferAllowed: Boolean? = null,
    @Json(name = "urgentTransferAllowed") val urgentTransferAllowed: Boolean? = null,
    @Json(name = "accruedInterest") val accruedInterest: BigDecimal? = null,
    @Json(name = "number") val number: String? = null,
    @Json(name = "principalAmount") val principalAmount: BigDecimal? = null,
    @Json(name = "currentInvestmentValue") val currentInvestmentValue: BigDecimal? = null,
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "productNumber") val productNumber: String? = null,
    @Json(name = "productKindName") val productKindName: String? = null,
    @Json(name = "productTypeName") val productTypeName: String? = null,
    @Json(name = "BIC") val BIC: String? = null,
    @Json(name = "bankBranchCode") val bankBranchCode: String? = null,
    @Json(name = "visible") val visible: Boolean? = null,
    @Json(name = "accountOpeningDate") val accountOpeningDate: OffsetDateTime? = null,
    @Json(name = "accountInterestRate") val accountInterestRate: BigDecimal? = null,
    @Json(name = "valueDateBalance") val valueDateBalance: BigDecimal? = null,
    @Json(name = "creditLimitUsage") val creditLimitUsage: BigDecimal? = null,
    @Json(name = "creditLimitInterestRate") val creditLimitInterestRate: BigDecimal? = null,
    @Json(name = "creditLimitExpiryDate") val creditLimitExpiryDate: OffsetDateTime? = null,
    @Json(name = "startDate") val startDate: OffsetDateTime? = null,
    @Json(name = "termUnit") val termUnit: TimeUnit? = null,
    @Json(name = "termNumber") val termNumber: BigDecimal? = null,
    @Json(name = "interestPaymentFrequencyUnit") val interestPaymentFrequencyUnit: TimeUnit? = null,
    @Json(name = "interestPaymentFrequencyNumber") val interestPaymentFrequencyNumber: BigDecimal? = null,
    @Json(name = "maturityDate") val maturityDate: OffsetDateTime? = null,
    @Json(name = "maturityAmount") val maturityAmount: BigDecimal? = null,
    @Json(name = "autoRenewalIndicator") val autoRenewalIndicator: Boolean? = null,
    @Json(name = "interestSettlementAccount") val interestSettlementAccount: String? = null,
    @Json(name = "outstandingPrincipalAmount") val outstandingPrincipalAmount: BigDecimal? = null,
    @Json(name = "monthlyInstalmentAmount") val monthlyInstalmentAmount: BigDecimal? = null,
    @Json(name = "amountInArrear") val amountInArrear: BigDecimal? = null,
    @Json(name = "minimumRequiredBalance") val minimumRequiredBalance: BigDecimal? = null,
    @Json(name = "creditCardAccountNumber") val creditCardAccountNumber: String? = null,
    @Json(name = "validThru") val validThru: OffsetDateTime? = null,
    @Json(name = "applicableInterestRate") val applicableInterestRate: BigDecimal? = null,
    @Json(name = "remainingCredit") val remainingCredit: BigDecimal? = null,
    @Json(name = "outstandingPayment") val outstandingPayment: BigDecimal? = null,
    @Json(name = "minimumPayment") val minimumPayment: BigDecimal? = null,
    @Json(name = "minimumPaymentDueDate") val minimumPaymentDueDate: OffsetDateTime? = null,
    @Json(name = "totalInvestmentValue") val totalInvestmentValue: BigDecimal? = null,
    @Json(name = "accountHolderAddressLine1") val accountHolderAddressLine1: String? = null,
    @Json(name = "accountHolderAddressLine2") val accountHolderAddressLine2: String? = null,
    @Json(name = "accountHolderStreetName") val accountHolderStreetName: String? = null,
    @Json(name = "town") val town: String? = null,
    @Json(name = "postCode") val postCode: String? = null,
    @Json(name = "countrySubDivision") val countrySubDivision: String? = null,
    @Json(name = "accountHolderNames") val accountHolderNames: String? = null,
    @Json(name = "accountHolderCountry") val accountHolderCountry: String? = null,
    @Json(name = "creditAccount") val creditAccount: Boolean? = null,
    @Json(name = "debitAccount") val debitAccount: Boolean? = null,
    @Json(name = "lastUpdateDate") val lastUpdateDate: OffsetDateTime? = null,
    @Json(name = "favorite") val favorite: Boolean? = null,
    @Json(name = "userPreferences") val userPreferences: UserPreferences? = null,
    @Json(name = "product") val product: ProductItem? = null,
    @Json(name = "state") val state: StateItem? = null,
    @Json(name = "parentId") val parentId: String? = null,
    @Json(name = "externalParentId") val externalParentId: String? = null,
    @Json(name = "financialInstitutionId") val financialInstitutionId: Long? = null,
    @Json(name = "lastSyncDate") val lastSyncDate: OffsetDateTime? = null,
    @Json(name = "additions") val additions: Map<String, String>? = null,
) : Parcelable {

    /**
     * `ProductSummaryItem` Builder class that allows you to build `ProductSummaryItem` instances.
     */
    class Builder {
        /**
         * Mirrors every constructor parameter, but all fields start as null, including the three
         * that the item itself requires. The private setters mean state changes only through the
         * setX methods below. Each of those returns this builder via apply, so calls can be
         * chained.
         */
        var id: String? = null
            private set
        /**
         * Holds the caller's own Set reference and nothing here copies it. Later changes to a
         * mutable set passed in show through in the built item and change its equals and hashCode.
         */
        var legalEntityIds: Set<String>? = null
            private set
        var debitCards: Set<DebitCardItem>? = null
            private set
        var externalArrangementId: String? = null
            private set
        var externalLegalEntityId: String? = null
            private set
        var externalProductId: String? = null
            private set
        var name: String? = null
            private set
        var bankAlias: String? = null
            private set
        var sourceId: String? = null
            private set
        var bookedBalance: BigDecimal? = null
            private set
        var availableBalance: BigDecimal? = null
            private set
        var creditLimit: BigDecimal? = null
            private set
        var IBAN: String? = null
            private set
        var BBAN: String? = null
            private set
        /**
         * Kept as a plain String; neither the setter nor build() checks its format.
         */
        var currency: String? = null
            private set
        var externalTransferAllowed: Boolean? = null
            private set
        var urgentTransferAllowed: Boolean? = null
            private set
        var accruedInterest: BigDecimal? = null
            private set
        var number: String? = null
            private set
        var principalAmount: BigDecimal? = null
            private set
        var currentInvestmentValue: BigDecimal? = null
            private set
        var productId: String? = null
            private set
        var productNumber: String? = null
            private set
        var productKindName: String? = null
            private set
        var productTypeName: String? = null
            private set
        var BIC: String? = null
            private set
        var bankBranchCode: String? = null
            private set
        var visible: Boolean? = null
            private set
        var accountOpeningDate: OffsetDateTime? = null
            private set
        var accountInterestRate: BigDecimal? = null
            private set
        var valueDateBalance: BigDecimal? = null
            private set
        var creditLimitUsage: BigDecimal? = null
            private set
        var creditLimitInterestRate: BigDecimal? = null
            private set
        var creditLimitExpiryDate: OffsetDateTime? = null
            private set
        var startDate: OffsetDateTime? = null
            private set
        var termUnit: TimeUnit? = null
            private set
        var termNumber: BigDecimal? = null
            private set
        var interestPaymentFrequencyUnit: TimeUnit? = null
            private set
        var interestPaymentFrequencyNumber: BigDecimal? = null
            private set
        var maturityDate: OffsetDateTime? = null
            private set
        var maturityAmount: BigDecimal? = null
            private set
        var autoRenewalIndicator: Boolean? = null
            private set
        var interestSettlementAccount: String? = null
            private set
        var outstandingPrincipalAmount: BigDecimal? = null
            private set
        var monthlyInstalmentAmount: BigDecimal? = null
            private set
        var amountInArrear: BigDecimal? = null
            private set
        var minimumRequiredBalance: BigDecimal? = null
            private set
        var creditCardAccountNumber: String? = null
            private set
        var validThru: OffsetDateTime? = null
            private set
        var applicableInterestRate: BigDecimal? = null
            private set
        var remainingCredit: BigDecimal? = null
            private set
        var outstandingPayment: BigDecimal? = null
            private set
        var minimumPayment: BigDecimal? = null
            private set
        var minimumPaymentDueDate: OffsetDateTime? = null
            private set
        var totalInvestmentValue: BigDecimal? = null
            private set
        var accountHolderAddressLine1: String? = null
            private set
        var accountHolderAddressLine2: String? = null
            private set
        var accountHolderStreetName: String? = null
            private set
        var town: String? = null
            private set
        var postCode: String? = null
            private set
        var countrySubDivision: String? = null
            private set
        var accountHolderNames: String? = null
            private set
        var accountHolderCountry: String? = null
            private set
        var creditAccount: Boolean? = null
            private set
        var debitAccount: Boolean? = null
            private set
        var lastUpdateDate: OffsetDateTime? = null
            private set
        var favorite: Boolean? = null
            private set
        var userPreferences: UserPreferences? = null
            private set
        var product: ProductItem? = null
            private set
        var state: StateItem? = null
            private set
        var parentId: String? = null
            private set
        var externalParentId: String? = null
            private set
        var financialInstitutionId: Long? = null
            private set
        var lastSyncDate: OffsetDateTime? = null
            private set
        /**
         * Holds the caller's Map reference as given. As with the sets, mutating a mutable map
         * after build() changes the item's equality and hash.
         */
        var additions: Map<String, String>? = null
            private set

        /**
         * Takes a non-null id, so once set it cannot be cleared back to null. Only the three
         * required fields have non-null setters.
         */
        fun setId(id: String) = apply {
            this.id = id
        }

        /**
         * An empty set passes build(); only a set that was never given is rejected there.
         */
        fun setLegalEntityIds(legalEntityIds: Set<String>) = apply {
            this.legalEntityIds = legalEntityIds
        }

        /**
         * An empty set is accepted here and by build(), so an item can have no debit cards; only a
         * never-set value fails.
         */
        fun setDebitCards(debitCards: Set<DebitCardItem>) = apply {
            this.debitCards = debitCards
        }

        /**
         * The optional setters accept null, so passing null clears a value set earlier on this
         * builder.
         */
        fun setExternalArrangementId(externalArrangementId: String?) =
            apply { this.externalArrangementId = externalArrangementId }

        fun setExternalLegalEntityId(externalLegalEntityId: String?) =
            apply { this.externalLegalEntityId = externalLegalEntityId }

        fun setExternalProductId(externalProductId: String?) = apply { this.externalProductId = externalProductId }

        fun setName(name: String?) = apply { this.name = name }

        fun setBankAlias(bankAlias: String?) = apply { this.bankAlias = bankAlias }

        fun setSourceId(sourceId: String?) = apply { this.sourceId = sourceId }

        fun setBookedBalance(bookedBalance: BigDecimal?) = apply { this.bookedBalance = bookedBalance }

        fun setAvailableBalance(availableBalance: BigDecimal?) = apply { this.availableBalance = availableBalance }

        fun setCreditLimit(creditLimit: BigDecimal?) = apply { this.creditLimit = creditLimit }

        fun setIBAN(IBAN: String?) = apply { this.IBAN = IBAN }

        fun setBBAN(BBAN: String?) = apply { this.BBAN = BBAN }

        fun setCurrency(currency: String?) = apply { this.currency = currency }

        fun setExternalTransferAllowed(externalTransferAllowed: Boolean?) =
            apply { this.externalTransferAllowed = externalTransferAllowed }

        /**
         * Stored independently of externalTransferAllowed. Neither this setter nor build() checks
         * one flag against the other, so any combination can be built.
         */
        fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?) =
            apply { this.urgentTransferAllowed = urgentTransferAllowed }

        fun setAccruedInterest(accruedInterest: BigDecimal?) = apply { this.accruedInterest = accruedInterest }

        fun setNumber(number: String?) = apply { this.number = number }

        fun setPrincipalAmount(principalAmount: BigDecimal?) = apply { this.principalAmount = principalAmount }

        fun setCurrentInvestmentValue(currentInvestmentValue: BigDecimal?) =
            apply { this.currentInvestmentValue = currentInvestmentValue }

        fun setProductId(productId: String?) = apply { this.productId = productId }

        fun setProductNumber(productNumber: String?) = apply { this.productNumber = productNumber }

        fun setProductKindName(productKindName: String?) = apply { this.productKindName = productKindName }

        fun setProductTypeName(productTypeName: String?) = apply { this.productTypeName = productTypeName }

        fun setBIC(BIC: String?) = apply { this.BIC = BIC }

        fun setBankBranchCode(bankBranchCode: String?) = apply { this.bankBranchCode = bankBranchCode }

        /**
         * A Boolean? keeps three states. Null, meaning not given, stays distinct from false and is
         * carried into the item unchanged.
         */
        fun setVisible(visible: Boolean?) = apply { this.visible = visible }

        fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?) =
            apply { this.accountOpeningDate = accountOpeningDate }

        fun setAccountInterestRate(accountInterestRate: BigDecimal?) =
            apply { this.accountInterestRate = accountInterestRate }

        fun setValueDateBalance(valueDateBalance: BigDecimal?) = apply { this.valueDateBalance = valueDateBalance }

        fun setCreditLimitUsage(creditLimitUsage: BigDecimal?) = apply { this.creditLimitUsage = creditLimitUsage }

        fun setCreditLimitInterestRate(creditLimitInterestRate: BigDecimal?) =
            apply { this.creditLimitInterestRate = creditLimitInterestRate }

        fun setCreditLimitExpiryDate(creditLimitExpiryDate: OffsetDateTime?) =
            apply { this.creditLimitExpiryDate = creditLimitExpiryDate }

        fun setStartDate(startDate: OffsetDateTime?) = apply { this.startDate = startDate }

        /**
         * The term is held as two fields, a unit here and a count in setTermNumber. Nothing here
         * requires both or neither, so an item can carry one without the other.
         */
        fun setTermUnit(termUnit: TimeUnit?) = apply { this.termUnit = termUnit }

        fun setTermNumber(termNumber: BigDecimal?) = apply { this.termNumber = termNumber }

        /**
         * Pairs with setInterestPaymentFrequencyNumber the same way the term unit pairs with the
         * term number. Neither half is required when the other is set.
         */
        fun setInterestPaymentFrequencyUnit(interestPaymentFrequencyUnit: TimeUnit?) =
            apply { this.interestPaymentFrequencyUnit = interestPaymentFrequencyUnit }

        fun setInterestPaymentFrequencyNumber(interestPaymentFrequencyNumber: BigDecimal?) =
            apply { this.interestPaymentFrequencyNumber = interestPaymentFrequencyNumber }

        fun setMaturityDate(maturityDate: OffsetDateTime?) = apply { this.maturityDate = maturityDate }

        fun setMaturityAmount(maturityAmount: BigDecimal?) = apply { this.maturityAmount = maturityAmount }

        fun setAutoRenewalIndicator(autoRenewalIndicator: Boolean?) =
            apply { this.autoRenewalIndicator = autoRenewalIndicator }

        fun setInterestSettlementAccount(interestSettlementAccount: String?) =
            apply { this.interestSettlementAccount = interestSettlementAccount }

        fun setOutstandingPrincipalAmount(outstandingPrincipalAmount: BigDecimal?) =
            apply { this.outstandingPrincipalAmount = outstandingPrincipalAmount }

        fun setMonthlyInstalmentAmount(monthlyInstalmentAmount: BigDecimal?) =
            apply { this.monthlyInstalmentAmount = monthlyInstalmentAmount }

        fun setAmountInArrear(amountInArrear: BigDecimal?) = apply { this.amountInArrear = amountInArrear }

        fun setMinimumRequiredBalance(minimumRequiredBalance: BigDecimal?) =
            apply { this.minimumRequiredBalance = minimumRequiredBalance }

        fun setCreditCardAccountNumber(creditCardAccountNumber: String?) =
            apply { this.creditCardAccountNumber = creditCardAccountNumber }

        fun setValidThru(validThru: OffsetDateTime?) = apply { this.validThru = validThru }

        fun setApplicableInterestRate(applicableInterestRate: BigDecimal?) =
            apply { this.applicableInterestRate = applicableInterestRate }

        fun setRemainingCredit(remainingCredit: BigDecimal?) = apply { this.remainingCredit = remainingCredit }

        fun setOutstandingPayment(outstandingPayment: BigDecimal?) = apply {
            this.outstandingPayment = outstandingPayment
        }

        fun setMinimumPayment(minimumPayment: BigDecimal?) = apply {
            this.minimumPayment = minimumPayment
        }

        fun setMinimumPaymentDueDate(minimumPaymentDueDate: OffsetDateTime?) = apply {
            this.minimumPaymentDueDate = minimumPaymentDueDate
        }

        fun setTotalInvestmentValue(totalInvestmentValue: BigDecimal?) = apply {
            this.totalInvestmentValue = totalInvestmentValue
        }

        fun setAccountHolderAddressLine1(accountHolderAddressLine1: String?) = apply {
            this.accountHolderAddressLine1 = accountHolderAddressLine1
        }

        fun setAccountHolderAddressLine2(accountHolderAddressLine2: String?) = apply {
            this.accountHolderAddressLine2 = accountHolderAddressLine2
        }

        fun setAccountHolderStreetName(accountHolderStreetName: String?) = apply {
            this.accountHolderStreetName = accountHolderStreetName
        }

        fun setTown(town: String?) = apply {
            this.town = town
        }

        fun setPostCode(postCode: String?) = apply {
            this.postCode = postCode
        }

        fun setCountrySubDivision(countrySubDivision: String?) = apply {
            this.countrySubDivision = countrySubDivision
        }

        fun setAccountHolderNames(accountHolderNames: String?) = apply {
            this.accountHolderNames = accountHolderNames
        }

        fun setAccountHolderCountry(accountHolderCountry: String?) = apply {
            this.accountHolderCountry = accountHolderCountry
        }

        fun setCreditAccount(creditAccount: Boolean?) = apply {
            this.creditAccount = creditAccount
        }

        fun setDebitAccount(debitAccount: Boolean?) = apply {
            this.debitAccount = debitAccount
        }

        fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?) = apply {
            this.lastUpdateDate = lastUpdateDate
        }

        fun setFavorite(favorite: Boolean?) = apply {
            this.favorite = favorite
        }

        fun setUserPreferences(userPreferences: UserPreferences?) = apply {
            this.userPreferences = userPreferences
        }

        fun setProduct(product: ProductItem?) = apply {
            this.product = product
        }

        fun setState(state: StateItem?) = apply {
            this.state = state
        }

        fun setParentId(parentId: String?) = apply {
            this.parentId = parentId
        }

        fun setExternalParentId(externalParentId: String?) = apply {
            this.externalParentId = externalParentId
        }

        fun setFinancialInstitutionId(financialInstitutionId: Long?) = apply {
            this.financialInstitutionId = financialInstitutionId
        }

        fun setLastSyncDate(lastSyncDate: OffsetDateTime?) = apply {
            this.lastSyncDate = lastSyncDate
        }

        /**
         * Pass null to clear the map. An empty map stays empty rather than becoming null, and the
         * two compare unequal in equals.
         */
        fun setAdditions(additions: Map<String, String>?) = apply {
            this.additions = additions
        }

        /**
         * May be called more than once; each call makes a new item. Items built from one builder
         * share the same set and map references.
         */
        fun build(): ProductSummaryItem {
            // checkNotNull throws IllegalStateException with a generic message that does not name
            // the field. Arguments are evaluated in written order, so when nothing is set the
            // failure is on id. These are the same three parameters that have no default in the
            // constructor, which Moshi's generated adapter also requires in JSON.
            return ProductSummaryItem(
                id = checkNotNull(id),
                legalEntityIds = checkNotNull(legalEntityIds),
                debitCards = checkNotNull(debitCards),
                externalArrangementId = externalArrangementId,
                externalLegalEntityId = externalLegalEntityId,
                externalProductId = externalProductId,
                name = name,
                bankAlias = bankAlias,
                sourceId = sourceId,
                bookedBalance = bookedBalance,
                availableBalance = availableBalance,
                creditLimit = creditLimit,
                IBAN = IBAN,
                BBAN = BBAN,
                currency = currency,
                externalTransferAllowed = externalTransferAllowed,
                urgentTransferAllowed = urgentTransferAllowed,
                accruedInterest = accruedInterest,
                number = number,
                principalAmount = principalAmount,
                currentInvestmentValue = currentInvestmentValue,
                productId = productId,
                productNumber = productNumber,
                productKindName = productKindName,
                productTypeName = productTypeName,
                BIC = BIC,
                bankBranchCode = bankBranchCode,
                visible = visible,
                accountOpeningDate = accountOpeningDate,
                accountInterestRate = accountInterestRate,
                valueDateBalance = valueDateBalance,
                creditLimitUsage = creditLimitUsage,
                creditLimitInterestRate = creditLimitInterestRate,
                creditLimitExpiryDate = creditLimitExpiryDate,
                startDate = startDate,
                termUnit = termUnit,
                termNumber = termNumber,
                interestPaymentFrequencyUnit = interestPaymentFrequencyUnit,
                interestPaymentFrequencyNumber = interestPaymentFrequencyNumber,
                maturityDate = maturityDate,
                maturityAmount = maturityAmount,
                autoRenewalIndicator = autoRenewalIndicator,
                interestSettlementAccount = interestSettlementAccount,
                outstandingPrincipalAmount = outstandingPrincipalAmount,
                monthlyInstalmentAmount = monthlyInstalmentAmount,
                amountInArrear = amountInArrear,
                minimumRequiredBalance = minimumRequiredBalance,
                creditCardAccountNumber = creditCardAccountNumber,
                validThru = validThru,
                applicableInterestRate = applicableInterestRate,
                remainingCredit = remainingCredit,
                outstandingPayment = outstandingPayment,
                minimumPayment = minimumPayment,
                minimumPaymentDueDate = minimumPaymentDueDate,
                totalInvestmentValue = totalInvestmentValue,
                accountHolderAddressLine1 = accountHolderAddressLine1,
                accountHolderAddressLine2 = accountHolderAddressLine2,
                accountHolderStreetName = accountHolderStreetName,
                town = town,
                postCode = postCode,
                countrySubDivision = countrySubDivision,
                accountHolderNames = accountHolderNames,
                accountHolderCountry = accountHolderCountry,
                creditAccount = creditAccount,
                debitAccount = debitAccount,
                lastUpdateDate = lastUpdateDate,
                favorite = favorite,
                userPreferences = userPreferences,
                product = product,
                state = state,
                parentId = parentId,
                externalParentId = externalParentId,
                financialInstitutionId = financialInstitutionId,
                lastSyncDate = lastSyncDate,
                additions = additions,
            )
        }
    }

    // Value equality over every constructor field, so two items with the same id but any other
    // differing field are unequal.
    override fun equals(other: Any?): Boolean {
        // Null and every other type are unequal. The class is final, so no subclass can make this
        // comparison asymmetric.
        if (other === null || other !is ProductSummaryItem) {
            return false
        }

        // Each field uses its own equals. BigDecimal compares scale too, so a bookedBalance of
        // 10.0 and one of 10.00 make two items unequal. OffsetDateTime compares the offset, so
        // 12:00+01:00 and 11:00Z differ though they are the same instant. Sets and the additions
        // map compare by content, ignoring iteration order. Adding a constructor field means
        // adding it here, in hashCode and in toString to keep the three consistent.
        return id == other.id &&
            legalEntityIds == other.legalEntityIds &&
            debitCards == other.debitCards &&
            externalArrangementId == other.externalArrangementId &&
            externalLegalEntityId == other.externalLegalEntityId &&
            externalProductId == other.externalProductId &&
            name == other.name &&
            bankAlias == other.bankAlias &&
            sourceId == other.sourceId &&
            bookedBalance == other.bookedBalance &&
            availableBalance == other.availableBalance &&
            creditLimit == other.creditLimit &&
            IBAN == other.IBAN &&
            BBAN == other.BBAN &&
            currency == other.currency &&
            externalTransferAllowed == other.externalTransferAllowed &&
            urgentTransferAllowed == other.urgentTransferAllowed &&
            accruedInterest == other.accruedInterest &&
            number == other.number &&
            principalAmount == other.principalAmount &&
            currentInvestmentValue == other.currentInvestmentValue &&
            productId == other.productId &&
            productNumber == other.productNumber &&
            productKindName == other.productKindName &&
            productTypeName == other.productTypeName &&
            BIC == other.BIC &&
            bankBranchCode == other.bankBranchCode &&
            visible == other.visible &&
            accountOpeningDate == other.accountOpeningDate &&
            accountInterestRate == other.accountInterestRate &&
            valueDateBalance == other.valueDateBalance &&
            creditLimitUsage == other.creditLimitUsage &&
            creditLimitInterestRate == other.creditLimitInterestRate &&
            creditLimitExpiryDate == other.creditLimitExpiryDate &&
            startDate == other.startDate &&
            termUnit == other.termUnit &&
            termNumber == other.termNumber &&
            interestPaymentFrequencyUnit == other.interestPaymentFrequencyUnit &&
            interestPaymentFrequencyNumber == other.interestPaymentFrequencyNumber &&
            maturityDate == other.maturityDate &&
            maturityAmount == other.maturityAmount &&
            autoRenewalIndicator == other.autoRenewalIndicator &&
            interestSettlementAccount == other.interestSettlementAccount &&
            outstandingPrincipalAmount == other.outstandingPrincipalAmount &&
            monthlyInstalmentAmount == other.monthlyInstalmentAmount &&
            amountInArrear == other.amountInArrear &&
            minimumRequiredBalance == other.minimumRequiredBalance &&
            creditCardAccountNumber == other.creditCardAccountNumber &&
            validThru == other.validThru &&
            applicableInterestRate == other.applicableInterestRate &&
            remainingCredit == other.remainingCredit &&
            outstandingPayment == other.outstandingPayment &&
            minimumPayment == other.minimumPayment &&
            minimumPaymentDueDate == other.minimumPaymentDueDate &&
            totalInvestmentValue == other.totalInvestmentValue &&
            accountHolderAddressLine1 == other.accountHolderAddressLine1 &&
            accountHolderAddressLine2 == other.accountHolderAddressLine2 &&
            accountHolderStreetName == other.accountHolderStreetName &&
            town == other.town &&
            postCode == other.postCode &&
            countrySubDivision == other.countrySubDivision &&
            accountHolderNames == other.accountHolderNames &&
            accountHolderCountry == other.accountHolderCountry &&
            creditAccount == other.creditAccount &&
            debitAccount == other.debitAccount &&
            lastUpdateDate == other.lastUpdateDate &&
            favorite == other.favorite &&
            userPreferences == other.userPreferences &&
            product == other.product &&
            state == other.state &&
            parentId == other.parentId &&
            externalParentId == other.externalParentId &&
            financialInstitutionId == other.financialInstitutionId &&
            lastSyncDate == other.lastSyncDate &&
            additions == other.additions
    }

    // Must stay consistent with equals: items that are equal must give the same hash, so this list
    // must name exactly the fields compared there.
    override fun hashCode(): Int {
        // Objects.hash puts the values into a new array on each call and combines them in order; a
        // null field contributes 0. BigDecimal's hash also depends on scale, which matches its
        // scale-sensitive equals above.
        return Objects.hash(
            id,
            legalEntityIds,
            debitCards,
            externalArrangementId,
            externalLegalEntityId,
            externalProductId,
            name,
            bankAlias,
            sourceId,
            bookedBalance,
            availableBalance,
            creditLimit,
            IBAN,
            BBAN,
            currency,
            externalTransferAllowed,
            urgentTransferAllowed,
            accruedInterest,
            number,
            principalAmount,
            currentInvestmentValue,
            productId,
            productNumber,
            productKindName,
            productTypeName,
            BIC,
            bankBranchCode,
            visible,
            accountOpeningDate,
            accountInterestRate,
            valueDateBalance,
            creditLimitUsage,
            creditLimitInterestRate,
            creditLimitExpiryDate,
            startDate,
            termUnit,
            termNumber,
            interestPaymentFrequencyUnit,
            interestPaymentFrequencyNumber,
            maturityDate,
            maturityAmount,
            autoRenewalIndicator,
            interestSettlementAccount,
            outstandingPrincipalAmount,
            monthlyInstalmentAmount,
            amountInArrear,
            minimumRequiredBalance,
            creditCardAccountNumber,
            validThru,
            applicableInterestRate,
            remainingCredit,
            outstandingPayment,
            minimumPayment,
            minimumPaymentDueDate,
            totalInvestmentValue,
            accountHolderAddressLine1,
            accountHolderAddressLine2,
            accountHolderStreetName,
            town,
            postCode,
            countrySubDivision,
            accountHolderNames,
            accountHolderCountry,
            creditAccount,
            debitAccount,
            lastUpdateDate,
            favorite,
            userPreferences,
            product,
            state,
            parentId,
            externalParentId,
            financialInstitutionId,
            lastSyncDate,
            additions,
        )
    }

    // Prints every field as name=value, separated by commas with no spaces, and prints absent
    // values as null.
    override fun toString(): String {
        // The output includes IBAN, BBAN, the card account number, the holder names and address
        // fields as they are, with no masking. Anything that logs or displays an item therefore
        // emits them.
        return "ProductSummaryItem(id=$id" +
            ",legalEntityIds=$legalEntityIds" +
            ",debitCards=$debitCards" +
            ",externalArrangementId=$externalArrangementId" +
            ",externalLegalEntityId=$externalLegalEntityId" +
            ",externalProductId=$externalProductId" +
            ",name=$name" +
            ",bankAlias=$bankAlias" +
            ",sourceId=$sourceId" +
            ",bookedBalance=$bookedBalance" +
            ",availableBalance=$availableBalance" +
            ",creditLimit=$creditLimit" +
            ",IBAN=$IBAN" +
            ",BBAN=$BBAN" +
            ",currency=$currency" +
            ",externalTransferAllowed=$externalTransferAllowed" +
            ",urgentTransferAllowed=$urgentTransferAllowed" +
            ",accruedInterest=$accruedInterest" +
            ",number=$number" +
            ",principalAmount=$principalAmount" +
            ",currentInvestmentValue=$currentInvestmentValue" +
            ",productId=$productId" +
            ",productNumber=$productNumber" +
            ",productKindName=$productKindName" +
            ",productTypeName=$productTypeName" +
            ",BIC=$BIC" +
            ",bankBranchCode=$bankBranchCode" +
            ",visible=$visible" +
            ",accountOpeningDate=$accountOpeningDate" +
            ",accountInterestRate=$accountInterestRate" +
            ",valueDateBalance=$valueDateBalance" +
            ",creditLimitUsage=$creditLimitUsage" +
            ",creditLimitInterestRate=$creditLimitInterestRate" +
            ",creditLimitExpiryDate=$creditLimitExpiryDate" +
            ",startDate=$startDate" +
            ",termUnit=$termUnit" +
            ",termNumber=$termNumber" +
            ",interestPaymentFrequencyUnit=$interestPaymentFrequencyUnit" +
            ",interestPaymentFrequencyNumber=$interestPaymentFrequencyNumber" +
            ",maturityDate=$maturityDate" +
            ",maturityAmount=$maturityAmount" +
            ",autoRenewalIndicator=$autoRenewalIndicator" +
            ",interestSettlementAccount=$interestSettlementAccount" +
            ",outstandingPrincipalAmount=$outstandingPrincipalAmount" +
            ",monthlyInstalmentAmount=$monthlyInstalmentAmount" +
            ",amountInArrear=$amountInArrear" +
            ",minimumRequiredBalance=$minimumRequiredBalance" +
            ",creditCardAccountNumber=$creditCardAccountNumber" +
            ",validThru=$validThru" +
            ",applicableInterestRate=$applicableInterestRate" +
            ",remainingCredit=$remainingCredit" +
            ",outstandingPayment=$outstandingPayment" +
            ",minimumPayment=$minimumPayment" +
            ",minimumPaymentDueDate=$minimumPaymentDueDate" +
            ",totalInvestmentValue=$totalInvestmentValue" +
            ",accountHolderAddressLine1=$accountHolderAddressLine1" +
            ",accountHolderAddressLine2=$accountHolderAddressLine2" +
            ",accountHolderStreetName=$accountHolderStreetName" +
            ",town=$town" +
            ",postCode=$postCode" +
            ",countrySubDivision=$countrySubDivision" +
            ",accountHolderNames=$accountHolderNames" +
            ",accountHolderCountry=$accountHolderCountry" +
            ",creditAccount=$creditAccount" +
            ",debitAccount=$debitAccount" +
            ",lastUpdateDate=$lastUpdateDate" +
            ",favorite=$favorite" +
            ",userPreferences=$userPreferences" +
            ",product=$product" +
            ",state=$state" +
            ",parentId=$parentId" +
            ",externalParentId=$externalParentId" +
            ",financialInstitutionId=$financialInstitutionId" +
            ",lastSyncDate=$lastSyncDate" +
            ",additions=$additions)"
    }
}


/**
 * Creates an instance of [ProductSummaryItem] by building it inside an [initializer] block.
 */
inline fun ProductSummaryItem(initializer: ProductSummaryItem.Builder.() -> Unit): ProductSummaryItem =
    ProductSummaryItem.Builder().apply(initializer).build()
