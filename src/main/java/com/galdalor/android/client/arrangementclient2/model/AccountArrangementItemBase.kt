/*
 * Describes the product-kind attributes of an arrangement as a Kotlin data class with Moshi JSON
 * mapping and Parcelable support, plus a Builder and a same-named factory function. As a data
 * class it gets equals, hashCode, toString, copy and componentN from the compiler over its
 * constructor properties, so a new property joins those automatically but must still be added by
 * hand to the Builder, its setter and build. Moshi codegen reads the @Json names, and a missing or
 * null "currency" key fails parsing with JsonDataException. Moshi has no built-in adapter for
 * BigDecimal or OffsetDateTime, so the Moshi instance used must have adapters for them registered.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * Base response of the account arrangement. **AccountArrangementItemBase** Base model for the arrangement item: the
 * product-kind attributes of an account or card (balances, identifiers, deposit/loan/card terms, holder address), with
 * no identification info. Only [currency] is required; every other property is optional.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class AccountArrangementItemBase(
    @Json(name = "currency")
    val currency: String,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "bookedBalance")
    val bookedBalance: BigDecimal? = null,
    @Json(name = "availableBalance")
    val availableBalance: BigDecimal? = null,
    @Json(name = "creditLimit")
    val creditLimit: BigDecimal? = null,
    @Json(name = "IBAN")
    val IBAN: String? = null,
    @Json(name = "BBAN")
    val BBAN: String? = null,
    @Json(name = "BIC")
    val BIC: String? = null,
    @Json(name = "externalTransferAllowed")
    val externalTransferAllowed: Boolean? = null,
    @Json(name = "urgentTransferAllowed")
    val urgentTransferAllowed: Boolean? = null,
    @Json(name = "accruedInterest")
    val accruedInterest: BigDecimal? = null,
    @Json(name = "number")
    val number: String? = null,
    @Json(name = "principalAmount")
    val principalAmount: BigDecimal? = null,
    @Json(name = "currentInvestmentValue")
    val currentInvestmentValue: BigDecimal? = null,
    @Json(name = "productNumber")
    val productNumber: String? = null,
    @Json(name = "bankBranchCode")
    val bankBranchCode: String? = null,
    @Json(name = "accountOpeningDate")
    val accountOpeningDate: OffsetDateTime? = null,
    @Json(name = "accountInterestRate")
    val accountInterestRate: BigDecimal? = null,
    @Json(name = "valueDateBalance")
    val valueDateBalance: BigDecimal? = null,
    @Json(name = "creditLimitUsage")
    val creditLimitUsage: BigDecimal? = null,
    @Json(name = "creditLimitInterestRate")
    val creditLimitInterestRate: BigDecimal? = null,
    @Json(name = "creditLimitExpiryDate")
    val creditLimitExpiryDate: OffsetDateTime? = null,
    @Json(name = "startDate")
    val startDate: OffsetDateTime? = null,
    @Json(name = "termUnit")
    val termUnit: TimeUnit? = null,
    @Json(name = "termNumber")
    val termNumber: BigDecimal? = null,
    @Json(name = "interestPaymentFrequencyUnit")
    val interestPaymentFrequencyUnit: TimeUnit? = null,
    @Json(name = "interestPaymentFrequencyNumber")
    val interestPaymentFrequencyNumber: BigDecimal? = null,
    @Json(name = "maturityDate")
    val maturityDate: OffsetDateTime? = null,
    @Json(name = "maturityAmount")
    val maturityAmount: BigDecimal? = null,
    @Json(name = "autoRenewalIndicator")
    val autoRenewalIndicator: Boolean? = null,
    @Json(name = "interestSettlementAccount")
    val interestSettlementAccount: String? = null,
    @Json(name = "outstandingPrincipalAmount")
    val outstandingPrincipalAmount: BigDecimal? = null,
    @Json(name = "monthlyInstalmentAmount")
    val monthlyInstalmentAmount: BigDecimal? = null,
    @Json(name = "amountInArrear")
    val amountInArrear: BigDecimal? = null,
    @Json(name = "minimumRequiredBalance")
    val minimumRequiredBalance: BigDecimal? = null,
    @Json(name = "creditCardAccountNumber")
    val creditCardAccountNumber: String? = null,
    @Json(name = "validThru")
    val validThru: OffsetDateTime? = null,
    @Json(name = "applicableInterestRate")
    val applicableInterestRate: BigDecimal? = null,
    @Json(name = "remainingCredit")
    val remainingCredit: BigDecimal? = null,
    @Json(name = "outstandingPayment")
    val outstandingPayment: BigDecimal? = null,
    @Json(name = "minimumPayment")
    val minimumPayment: BigDecimal? = null,
    @Json(name = "minimumPaymentDueDate")
    val minimumPaymentDueDate: OffsetDateTime? = null,
    @Json(name = "totalInvestmentValue")
    val totalInvestmentValue: BigDecimal? = null,
    @Json(name = "debitCards")
    val debitCards: Set<DebitCardItem>? = null,
    @Json(name = "accountHolderAddressLine1")
    val accountHolderAddressLine1: String? = null,
    @Json(name = "accountHolderAddressLine2")
    val accountHolderAddressLine2: String? = null,
    @Json(name = "accountHolderStreetName")
    val accountHolderStreetName: String? = null,
    @Json(name = "town")
    val town: String? = null,
    @Json(name = "postCode")
    val postCode: String? = null,
    @Json(name = "countrySubDivision")
    val countrySubDivision: String? = null,
    @Json(name = "accountHolderNames")
    val accountHolderNames: String? = null,
    @Json(name = "accountHolderCountry")
    val accountHolderCountry: String? = null,
    @Json(name = "creditAccount")
    val creditAccount: Boolean? = null,
    @Json(name = "debitAccount")
    val debitAccount: Boolean? = null,
    @Json(name = "lastUpdateDate")
    val lastUpdateDate: OffsetDateTime? = null,
    @Json(name = "bankAlias")
    val bankAlias: String? = null,
    @Json(name = "sourceId")
    val sourceId: String? = null,
    @Json(name = "externalStateId")
    val externalStateId: String? = null,
    @Json(name = "externalParentId")
    val externalParentId: String? = null,
    @Json(name = "financialInstitutionId")
    val financialInstitutionId: Long? = null,
    @Json(name = "lastSyncDate")
    val lastSyncDate: OffsetDateTime? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null,
) : Parcelable {

    /**
     * Mirrors the constructor; build throws NullPointerException if currency was never set.
     */
    public class Builder {
        /**
         * Nullable here although the constructor needs a value, so it can stay empty while other
         * fields are filled. setCurrency takes String?, so an explicit null is accepted and only
         * fails when build runs.
         */
        public var currency: String? = null
        public var name: String? = null
        /**
         * BigDecimal keeps its scale, and the generated equals uses BigDecimal.equals. A
         * bookedBalance of 1.5 and one of 1.50 therefore make two otherwise identical instances
         * unequal and, in general, hash differently.
         */
        public var bookedBalance: BigDecimal? = null
        public var availableBalance: BigDecimal? = null
        public var creditLimit: BigDecimal? = null
        /**
         * The JSON key must be exactly "IBAN"; the generated adapter skips unknown keys, so an
         * input key "iban" is ignored and IBAN stays null.
         */
        public var IBAN: String? = null
        public var BBAN: String? = null
        public var BIC: String? = null
        /**
         * The transfer flags are three-state: null means not sent, and it compares unequal to
         * false in the generated equals.
         */
        public var externalTransferAllowed: Boolean? = null
        public var urgentTransferAllowed: Boolean? = null
        public var accruedInterest: BigDecimal? = null
        /**
         * number, productNumber and the other identifiers are Strings, so values such as "0012"
         * keep their leading zeros through JSON and comparison.
         */
        public var number: String? = null
        public var principalAmount: BigDecimal? = null
        public var currentInvestmentValue: BigDecimal? = null
        public var productNumber: String? = null
        public var bankBranchCode: String? = null
        /**
         * OffsetDateTime values keep their offset. The generated equals compares it, so one
         * instant written with two different offsets gives unequal instances.
         */
        public var accountOpeningDate: OffsetDateTime? = null
        public var accountInterestRate: BigDecimal? = null
        public var valueDateBalance: BigDecimal? = null
        public var creditLimitUsage: BigDecimal? = null
        public var creditLimitInterestRate: BigDecimal? = null
        public var creditLimitExpiryDate: OffsetDateTime? = null
        public var startDate: OffsetDateTime? = null
        /**
         * termUnit and termNumber are stored independently with nothing tying them together; the
         * same holds for interestPaymentFrequencyUnit and interestPaymentFrequencyNumber.
         */
        public var termUnit: TimeUnit? = null
        public var termNumber: BigDecimal? = null
        public var interestPaymentFrequencyUnit: TimeUnit? = null
        public var interestPaymentFrequencyNumber: BigDecimal? = null
        public var maturityDate: OffsetDateTime? = null
        public var maturityAmount: BigDecimal? = null
        public var autoRenewalIndicator: Boolean? = null
        public var interestSettlementAccount: String? = null
        public var outstandingPrincipalAmount: BigDecimal? = null
        public var monthlyInstalmentAmount: BigDecimal? = null
        public var amountInArrear: BigDecimal? = null
        public var minimumRequiredBalance: BigDecimal? = null
        public var creditCardAccountNumber: String? = null
        public var validThru: OffsetDateTime? = null
        public var applicableInterestRate: BigDecimal? = null
        public var remainingCredit: BigDecimal? = null
        public var outstandingPayment: BigDecimal? = null
        public var minimumPayment: BigDecimal? = null
        public var minimumPaymentDueDate: OffsetDateTime? = null
        public var totalInvestmentValue: BigDecimal? = null
        /**
         * build passes this Set reference straight into the instance without copying. A mutable
         * set changed afterwards changes the built object, its equals and its hashCode.
         */
        public var debitCards: Set<DebitCardItem>? = null
        public var accountHolderAddressLine1: String? = null
        public var accountHolderAddressLine2: String? = null
        public var accountHolderStreetName: String? = null
        public var town: String? = null
        public var postCode: String? = null
        public var countrySubDivision: String? = null
        public var accountHolderNames: String? = null
        public var accountHolderCountry: String? = null
        public var creditAccount: Boolean? = null
        public var debitAccount: Boolean? = null
        public var lastUpdateDate: OffsetDateTime? = null
        public var bankAlias: String? = null
        public var sourceId: String? = null
        public var externalStateId: String? = null
        public var externalParentId: String? = null
        /**
         * A boxed Long, so unset stays null in the built instance rather than 0.
         */
        public var financialInstitutionId: Long? = null
        public var lastSyncDate: OffsetDateTime? = null
        /**
         * Passed by reference like debitCards.
         */
        public var additions: Map<String, String>? = null
        /**
         * Each fluent setter stores its argument and returns this Builder for chaining. A later
         * call for the same property overwrites the earlier value, and null is accepted
         * everywhere, including here.
         */
        public fun setCurrency(currency: String?): Builder = apply { this.currency = currency }
        public fun setName(name: String?): Builder = apply { this.name = name }
        public fun setBookedBalance(bookedBalance: BigDecimal?): Builder = apply { this.bookedBalance = bookedBalance }
        public fun setAvailableBalance(availableBalance: BigDecimal?): Builder = apply { this.availableBalance = availableBalance }
        public fun setCreditLimit(creditLimit: BigDecimal?): Builder = apply { this.creditLimit = creditLimit }
        public fun setIBAN(IBAN: String?): Builder = apply { this.IBAN = IBAN }
        public fun setBBAN(BBAN: String?): Builder = apply { this.BBAN = BBAN }
        public fun setBIC(BIC: String?): Builder = apply { this.BIC = BIC }
        public fun setExternalTransferAllowed(externalTransferAllowed: Boolean?): Builder = apply { this.externalTransferAllowed = externalTransferAllowed }
        public fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?): Builder = apply { this.urgentTransferAllowed = urgentTransferAllowed }
        public fun setAccruedInterest(accruedInterest: BigDecimal?): Builder = apply { this.accruedInterest = accruedInterest }
        public fun setNumber(number: String?): Builder = apply { this.number = number }
        public fun setPrincipalAmount(principalAmount: BigDecimal?): Builder = apply { this.principalAmount = principalAmount }
        public fun setCurrentInvestmentValue(currentInvestmentValue: BigDecimal?): Builder = apply { this.currentInvestmentValue = currentInvestmentValue }
        public fun setProductNumber(productNumber: String?): Builder = apply { this.productNumber = productNumber }
        public fun setBankBranchCode(bankBranchCode: String?): Builder = apply { this.bankBranchCode = bankBranchCode }
        public fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?): Builder = apply { this.accountOpeningDate = accountOpeningDate }
        public fun setAccountInterestRate(accountInterestRate: BigDecimal?): Builder = apply { this.accountInterestRate = accountInterestRate }
        public fun setValueDateBalance(valueDateBalance: BigDecimal?): Builder = apply { this.valueDateBalance = valueDateBalance }
        public fun setCreditLimitUsage(creditLimitUsage: BigDecimal?): Builder = apply { this.creditLimitUsage = creditLimitUsage }
        public fun setCreditLimitInterestRate(creditLimitInterestRate: BigDecimal?): Builder = apply { this.creditLimitInterestRate = creditLimitInterestRate }
        public fun setCreditLimitExpiryDate(creditLimitExpiryDate: OffsetDateTime?): Builder = apply { this.creditLimitExpiryDate = creditLimitExpiryDate }
        public fun setStartDate(startDate: OffsetDateTime?): Builder = apply { this.startDate = startDate }
        public fun setTermUnit(termUnit: TimeUnit?): Builder = apply { this.termUnit = termUnit }
        public fun setTermNumber(termNumber: BigDecimal?): Builder = apply { this.termNumber = termNumber }
        public fun setInterestPaymentFrequencyUnit(interestPaymentFrequencyUnit: TimeUnit?): Builder = apply { this.interestPaymentFrequencyUnit = interestPaymentFrequencyUnit }
        public fun setInterestPaymentFrequencyNumber(interestPaymentFrequencyNumber: BigDecimal?): Builder = apply { this.interestPaymentFrequencyNumber = interestPaymentFrequencyNumber }
        public fun setMaturityDate(maturityDate: OffsetDateTime?): Builder = apply { this.maturityDate = maturityDate }
        public fun setMaturityAmount(maturityAmount: BigDecimal?): Builder = apply { this.maturityAmount = maturityAmount }
        public fun setAutoRenewalIndicator(autoRenewalIndicator: Boolean?): Builder = apply { this.autoRenewalIndicator = autoRenewalIndicator }
        public fun setInterestSettlementAccount(interestSettlementAccount: String?): Builder = apply { this.interestSettlementAccount = interestSettlementAccount }
        public fun setOutstandingPrincipalAmount(outstandingPrincipalAmount: BigDecimal?): Builder = apply { this.outstandingPrincipalAmount = outstandingPrincipalAmount }
        public fun setMonthlyInstalmentAmount(monthlyInstalmentAmount: BigDecimal?): Builder = apply { this.monthlyInstalmentAmount = monthlyInstalmentAmount }
        public fun setAmountInArrear(amountInArrear: BigDecimal?): Builder = apply { this.amountInArrear = amountInArrear }
        public fun setMinimumRequiredBalance(minimumRequiredBalance: BigDecimal?): Builder = apply { this.minimumRequiredBalance = minimumRequiredBalance }
        public fun setCreditCardAccountNumber(creditCardAccountNumber: String?): Builder = apply { this.creditCardAccountNumber = creditCardAccountNumber }
        public fun setValidThru(validThru: OffsetDateTime?): Builder = apply { this.validThru = validThru }
        public fun setApplicableInterestRate(applicableInterestRate: BigDecimal?): Builder = apply { this.applicableInterestRate = applicableInterestRate }
        public fun setRemainingCredit(remainingCredit: BigDecimal?): Builder = apply { this.remainingCredit = remainingCredit }
        public fun setOutstandingPayment(outstandingPayment: BigDecimal?): Builder = apply { this.outstandingPayment = outstandingPayment }
        public fun setMinimumPayment(minimumPayment: BigDecimal?): Builder = apply { this.minimumPayment = minimumPayment }
        public fun setMinimumPaymentDueDate(minimumPaymentDueDate: OffsetDateTime?): Builder = apply { this.minimumPaymentDueDate = minimumPaymentDueDate }
        public fun setTotalInvestmentValue(totalInvestmentValue: BigDecimal?): Builder = apply { this.totalInvestmentValue = totalInvestmentValue }
        /**
         * Keeps the caller's Set instance; see the note on the debitCards field.
         */
        public fun setDebitCards(debitCards: Set<DebitCardItem>?): Builder = apply { this.debitCards = debitCards }
        public fun setAccountHolderAddressLine1(accountHolderAddressLine1: String?): Builder = apply { this.accountHolderAddressLine1 = accountHolderAddressLine1 }
        public fun setAccountHolderAddressLine2(accountHolderAddressLine2: String?): Builder = apply { this.accountHolderAddressLine2 = accountHolderAddressLine2 }
        public fun setAccountHolderStreetName(accountHolderStreetName: String?): Builder = apply { this.accountHolderStreetName = accountHolderStreetName }
        public fun setTown(town: String?): Builder = apply { this.town = town }
        public fun setPostCode(postCode: String?): Builder = apply { this.postCode = postCode }
        public fun setCountrySubDivision(countrySubDivision: String?): Builder = apply { this.countrySubDivision = countrySubDivision }
        public fun setAccountHolderNames(accountHolderNames: String?): Builder = apply { this.accountHolderNames = accountHolderNames }
        public fun setAccountHolderCountry(accountHolderCountry: String?): Builder = apply { this.accountHolderCountry = accountHolderCountry }
        public fun setCreditAccount(creditAccount: Boolean?): Builder = apply { this.creditAccount = creditAccount }
        public fun setDebitAccount(debitAccount: Boolean?): Builder = apply { this.debitAccount = debitAccount }
        public fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?): Builder = apply { this.lastUpdateDate = lastUpdateDate }
        public fun setBankAlias(bankAlias: String?): Builder = apply { this.bankAlias = bankAlias }
        public fun setSourceId(sourceId: String?): Builder = apply { this.sourceId = sourceId }
        public fun setExternalStateId(externalStateId: String?): Builder = apply { this.externalStateId = externalStateId }
        public fun setExternalParentId(externalParentId: String?): Builder = apply { this.externalParentId = externalParentId }
        public fun setFinancialInstitutionId(financialInstitutionId: Long?): Builder = apply { this.financialInstitutionId = financialInstitutionId }
        public fun setLastSyncDate(lastSyncDate: OffsetDateTime?): Builder = apply { this.lastSyncDate = lastSyncDate }
        /**
         * Last setter; the map reference goes to build unchanged.
         */
        public fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions }

        /**
         * Creates a new data class instance from the current values on every call; the Builder
         * keeps its values. Repeated calls therefore return equal, separate objects, and changes
         * made afterwards affect only later builds. currency!! is the first argument evaluated, so
         * an unset currency fails before any other value is read. To change one value of an
         * existing instance, the data class copy(name = ...) avoids refilling a Builder.
         */
        public fun build(): AccountArrangementItemBase = AccountArrangementItemBase(
            currency = currency!!,
            name = name,
            bookedBalance = bookedBalance,
            availableBalance = availableBalance,
            creditLimit = creditLimit,
            IBAN = IBAN,
            BBAN = BBAN,
            BIC = BIC,
            externalTransferAllowed = externalTransferAllowed,
            urgentTransferAllowed = urgentTransferAllowed,
            accruedInterest = accruedInterest,
            number = number,
            principalAmount = principalAmount,
            currentInvestmentValue = currentInvestmentValue,
            productNumber = productNumber,
            bankBranchCode = bankBranchCode,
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
            debitCards = debitCards,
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
            bankAlias = bankAlias,
            sourceId = sourceId,
            externalStateId = externalStateId,
            externalParentId = externalParentId,
            financialInstitutionId = financialInstitutionId,
            lastSyncDate = lastSyncDate,
            additions = additions,
        )
    }
}

/**
 * Lets callers write AccountArrangementItemBase { currency = "USD"; name = "Main" } like a
 * constructor call with a block. It creates a fresh Builder, runs the block with that Builder as
 * receiver and returns build's result, so a block that never sets currency throws
 * NullPointerException. Its single function-type parameter keeps it apart from the real
 * constructor in overload resolution.
 */
public fun AccountArrangementItemBase(initializer: AccountArrangementItemBase.Builder.() -> Unit): AccountArrangementItemBase =
        AccountArrangementItemBase.Builder().apply(initializer).build()
