/*
 * Models an arrangement that can be linked to an account as an immutable, Parcelable value. Moshi
 * maps each constructor property to the JSON key named in its @Json annotation, and Parcelize
 * writes the properties to a Parcel. currency is the only property without a default and the only
 * non-null one, so JSON or a builder must supply it. equals, hashCode and toString are written out
 * property by property. The nested Builder and the top-level function of the same name offer a
 * setter chain and a lambda for building an instance. A new property must also be added to those
 * three methods, the Builder fields and setters, and build.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Arrangement that can be linked to an account.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class AccountLinkedArrangementItem(
    @Json(name = "linked")
    val linked: Boolean? = null,

    @Json(name = "legalEntityIds")
    val legalEntityIds: Set<String>? = null,

    @Json(name = "product")
    val product: ExternalProductItem? = null,

    @Json(name = "externalArrangementId")
    val externalArrangementId: String? = null,

    @Json(name = "productId")
    val productId: String? = null,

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

    // Two instances are equal when each listed property matches under Kotlin ==, which treats two
    // nulls as equal and otherwise calls equals on the value. That makes BigDecimal comparisons
    // sensitive to scale: a bookedBalance of 10.5 does not equal 10.50, though compareTo would
    // call them the same. OffsetDateTime equality also compares the offset, so 12:00Z and
    // 13:00+01:00, the same instant, differ. Sets and maps compare by content regardless of order,
    // and null never equals an empty collection.
    override fun equals(other: Any?): Boolean {
        // The class is not open, so the is check accepts only this exact type; the chain of &&
        // stops at the first property that differs.
        return other is AccountLinkedArrangementItem &&
            linked == other.linked &&
            legalEntityIds == other.legalEntityIds &&
            product == other.product &&
            externalArrangementId == other.externalArrangementId &&
            productId == other.productId &&
            currency == other.currency &&
            name == other.name &&
            bookedBalance == other.bookedBalance &&
            availableBalance == other.availableBalance &&
            creditLimit == other.creditLimit &&
            IBAN == other.IBAN &&
            BBAN == other.BBAN &&
            BIC == other.BIC &&
            externalTransferAllowed == other.externalTransferAllowed &&
            urgentTransferAllowed == other.urgentTransferAllowed &&
            accruedInterest == other.accruedInterest &&
            number == other.number &&
            principalAmount == other.principalAmount &&
            currentInvestmentValue == other.currentInvestmentValue &&
            productNumber == other.productNumber &&
            bankBranchCode == other.bankBranchCode &&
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
            debitCards == other.debitCards &&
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
            bankAlias == other.bankAlias &&
            sourceId == other.sourceId &&
            externalStateId == other.externalStateId &&
            externalParentId == other.externalParentId &&
            financialInstitutionId == other.financialInstitutionId &&
            lastSyncDate == other.lastSyncDate &&
            additions == other.additions
    }

    // Hashes the same properties, in the same order, that equals compares, so equal items hash
    // alike. BigDecimal and OffsetDateTime hash with the same sensitivity to scale and offset that
    // their equals has. Objects.hash puts the values into an array and counts null as 0, so when
    // every optional property is unset, the hash varies only with currency.
    override fun hashCode(): Int = Objects.hash(
        linked, legalEntityIds, product, externalArrangementId, productId, currency, name, bookedBalance,
        availableBalance, creditLimit, IBAN, BBAN, BIC, externalTransferAllowed, urgentTransferAllowed,
        accruedInterest, number, principalAmount, currentInvestmentValue, productNumber, bankBranchCode,
        accountOpeningDate, accountInterestRate, valueDateBalance, creditLimitUsage, creditLimitInterestRate,
        creditLimitExpiryDate, startDate, termUnit, termNumber, interestPaymentFrequencyUnit,
        interestPaymentFrequencyNumber, maturityDate, maturityAmount, autoRenewalIndicator,
        interestSettlementAccount, outstandingPrincipalAmount, monthlyInstalmentAmount, amountInArrear,
        minimumRequiredBalance, creditCardAccountNumber, validThru, applicableInterestRate, remainingCredit,
        outstandingPayment, minimumPayment, minimumPaymentDueDate, totalInvestmentValue, debitCards,
        accountHolderAddressLine1, accountHolderAddressLine2, accountHolderStreetName, town, postCode,
        countrySubDivision, accountHolderNames, accountHolderCountry, creditAccount, debitAccount, lastUpdateDate,
        bankAlias, sourceId, externalStateId, externalParentId, financialInstitutionId, lastSyncDate, additions,
    )

    // Builds one line of name=value pairs separated by commas without spaces; null values print as
    // the text null, and nested objects and collections print through their own toString.
    override fun toString(): String {
        // The pairs follow declaration order, and a new property appears here only if it is added
        // to this string by hand.
        return "AccountLinkedArrangementItem(linked=$linked,legalEntityIds=$legalEntityIds,product=$product," +
            "externalArrangementId=$externalArrangementId,productId=$productId,currency=$currency,name=$name," +
            "bookedBalance=$bookedBalance,availableBalance=$availableBalance,creditLimit=$creditLimit," +
            "IBAN=$IBAN,BBAN=$BBAN,BIC=$BIC,externalTransferAllowed=$externalTransferAllowed," +
            "urgentTransferAllowed=$urgentTransferAllowed,accruedInterest=$accruedInterest,number=$number," +
            "principalAmount=$principalAmount,currentInvestmentValue=$currentInvestmentValue," +
            "productNumber=$productNumber,bankBranchCode=$bankBranchCode,accountOpeningDate=$accountOpeningDate," +
            "accountInterestRate=$accountInterestRate,valueDateBalance=$valueDateBalance," +
            "creditLimitUsage=$creditLimitUsage,creditLimitInterestRate=$creditLimitInterestRate," +
            "creditLimitExpiryDate=$creditLimitExpiryDate,startDate=$startDate,termUnit=$termUnit," +
            "termNumber=$termNumber,interestPaymentFrequencyUnit=$interestPaymentFrequencyUnit," +
            "interestPaymentFrequencyNumber=$interestPaymentFrequencyNumber,maturityDate=$maturityDate," +
            "maturityAmount=$maturityAmount,autoRenewalIndicator=$autoRenewalIndicator," +
            "interestSettlementAccount=$interestSettlementAccount," +
            "outstandingPrincipalAmount=$outstandingPrincipalAmount," +
            "monthlyInstalmentAmount=$monthlyInstalmentAmount,amountInArrear=$amountInArrear," +
            "minimumRequiredBalance=$minimumRequiredBalance,creditCardAccountNumber=$creditCardAccountNumber," +
            "validThru=$validThru,applicableInterestRate=$applicableInterestRate," +
            "remainingCredit=$remainingCredit,outstandingPayment=$outstandingPayment," +
            "minimumPayment=$minimumPayment,minimumPaymentDueDate=$minimumPaymentDueDate," +
            "totalInvestmentValue=$totalInvestmentValue,debitCards=$debitCards," +
            "accountHolderAddressLine1=$accountHolderAddressLine1," +
            "accountHolderAddressLine2=$accountHolderAddressLine2," +
            "accountHolderStreetName=$accountHolderStreetName,town=$town,postCode=$postCode," +
            "countrySubDivision=$countrySubDivision,accountHolderNames=$accountHolderNames," +
            "accountHolderCountry=$accountHolderCountry,creditAccount=$creditAccount," +
            "debitAccount=$debitAccount,lastUpdateDate=$lastUpdateDate,bankAlias=$bankAlias," +
            "sourceId=$sourceId,externalStateId=$externalStateId,externalParentId=$externalParentId," +
            "financialInstitutionId=$financialInstitutionId,lastSyncDate=$lastSyncDate,additions=$additions)"
    }

    /**
     * A builder for constructing an [AccountLinkedArrangementItem].
     */
    class Builder {
        // Property setters are hidden from Java so the fluent setters below can share their names.
        var linked: Boolean? = null
            @JvmSynthetic set
        /**
         * Each field starts as null, meaning not set, and build passes the values as they stand,
         * so an unset optional field leaves the item's property null. In Kotlin, including inside
         * the factory lambda, a field can be assigned directly, as in legalEntityIds = setOf("a"),
         * instead of through its fluent setter.
         */
        var legalEntityIds: Set<String>? = null
            @JvmSynthetic set
        var product: ExternalProductItem? = null
            @JvmSynthetic set
        var externalArrangementId: String? = null
            @JvmSynthetic set
        var productId: String? = null
            @JvmSynthetic set
        /**
         * currency is nullable here only so the builder can start empty; build asserts it with !!,
         * so leaving it unset throws NullPointerException when build runs rather than failing to
         * compile.
         */
        var currency: String? = null
            @JvmSynthetic set
        var name: String? = null
            @JvmSynthetic set
        var bookedBalance: BigDecimal? = null
            @JvmSynthetic set
        var availableBalance: BigDecimal? = null
            @JvmSynthetic set
        var creditLimit: BigDecimal? = null
            @JvmSynthetic set
        var IBAN: String? = null
            @JvmSynthetic set
        var BBAN: String? = null
            @JvmSynthetic set
        var BIC: String? = null
            @JvmSynthetic set
        var externalTransferAllowed: Boolean? = null
            @JvmSynthetic set
        var urgentTransferAllowed: Boolean? = null
            @JvmSynthetic set
        var accruedInterest: BigDecimal? = null
            @JvmSynthetic set
        var number: String? = null
            @JvmSynthetic set
        var principalAmount: BigDecimal? = null
            @JvmSynthetic set
        var currentInvestmentValue: BigDecimal? = null
            @JvmSynthetic set
        var productNumber: String? = null
            @JvmSynthetic set
        var bankBranchCode: String? = null
            @JvmSynthetic set
        var accountOpeningDate: OffsetDateTime? = null
            @JvmSynthetic set
        var accountInterestRate: BigDecimal? = null
            @JvmSynthetic set
        var valueDateBalance: BigDecimal? = null
            @JvmSynthetic set
        var creditLimitUsage: BigDecimal? = null
            @JvmSynthetic set
        var creditLimitInterestRate: BigDecimal? = null
            @JvmSynthetic set
        var creditLimitExpiryDate: OffsetDateTime? = null
            @JvmSynthetic set
        var startDate: OffsetDateTime? = null
            @JvmSynthetic set
        /**
         * TimeUnit resolves to the type in this package, because no import brings in another
         * TimeUnit.
         */
        var termUnit: TimeUnit? = null
            @JvmSynthetic set
        var termNumber: BigDecimal? = null
            @JvmSynthetic set
        var interestPaymentFrequencyUnit: TimeUnit? = null
            @JvmSynthetic set
        var interestPaymentFrequencyNumber: BigDecimal? = null
            @JvmSynthetic set
        var maturityDate: OffsetDateTime? = null
            @JvmSynthetic set
        var maturityAmount: BigDecimal? = null
            @JvmSynthetic set
        var autoRenewalIndicator: Boolean? = null
            @JvmSynthetic set
        var interestSettlementAccount: String? = null
            @JvmSynthetic set
        var outstandingPrincipalAmount: BigDecimal? = null
            @JvmSynthetic set
        var monthlyInstalmentAmount: BigDecimal? = null
            @JvmSynthetic set
        var amountInArrear: BigDecimal? = null
            @JvmSynthetic set
        var minimumRequiredBalance: BigDecimal? = null
            @JvmSynthetic set
        var creditCardAccountNumber: String? = null
            @JvmSynthetic set
        var validThru: OffsetDateTime? = null
            @JvmSynthetic set
        var applicableInterestRate: BigDecimal? = null
            @JvmSynthetic set
        var remainingCredit: BigDecimal? = null
            @JvmSynthetic set
        var outstandingPayment: BigDecimal? = null
            @JvmSynthetic set
        var minimumPayment: BigDecimal? = null
            @JvmSynthetic set
        var minimumPaymentDueDate: OffsetDateTime? = null
            @JvmSynthetic set
        var totalInvestmentValue: BigDecimal? = null
            @JvmSynthetic set
        var debitCards: Set<DebitCardItem>? = null
            @JvmSynthetic set
        var accountHolderAddressLine1: String? = null
            @JvmSynthetic set
        var accountHolderAddressLine2: String? = null
            @JvmSynthetic set
        var accountHolderStreetName: String? = null
            @JvmSynthetic set
        var town: String? = null
            @JvmSynthetic set
        var postCode: String? = null
            @JvmSynthetic set
        var countrySubDivision: String? = null
            @JvmSynthetic set
        var accountHolderNames: String? = null
            @JvmSynthetic set
        var accountHolderCountry: String? = null
            @JvmSynthetic set
        var creditAccount: Boolean? = null
            @JvmSynthetic set
        var debitAccount: Boolean? = null
            @JvmSynthetic set
        var lastUpdateDate: OffsetDateTime? = null
            @JvmSynthetic set
        var bankAlias: String? = null
            @JvmSynthetic set
        var sourceId: String? = null
            @JvmSynthetic set
        var externalStateId: String? = null
            @JvmSynthetic set
        var externalParentId: String? = null
            @JvmSynthetic set
        /**
         * A boxed Long; Kotlin == on Long? compares the values, so two separately boxed 1000L
         * values count as equal in the item's equals.
         */
        var financialInstitutionId: Long? = null
            @JvmSynthetic set
        var lastSyncDate: OffsetDateTime? = null
            @JvmSynthetic set
        /**
         * A free-form map of strings whose reference is handed to the item unchanged by build.
         */
        var additions: Map<String, String>? = null
            @JvmSynthetic set

        /**
         * Each fluent setter stores its argument and returns this same builder through apply, so
         * calls chain, for example setLinked(true).setName("Main"). Passing null puts a field back
         * to unset, and a later call for the same field overwrites an earlier one.
         */
        fun setLinked(linked: Boolean?) = apply { this.linked = linked }

        /**
         * The set passed in is the one the built item holds, so an empty set and null remain
         * different values: an item built with emptySet() is not equal to one built with null.
         */
        fun setLegalEntityIds(legalEntityIds: Set<String>?) = apply { this.legalEntityIds = legalEntityIds }

        /**
         * The nested product takes part in the item's equals and hashCode through
         * ExternalProductItem's own equals and hashCode.
         */
        fun setProduct(product: ExternalProductItem?) = apply { this.product = product }

        fun setExternalArrangementId(externalArrangementId: String?) =
            apply { this.externalArrangementId = externalArrangementId }

        /**
         * productId and externalArrangementId are plain strings; nothing here checks either one
         * against product or against each other.
         */
        fun setProductId(productId: String?) = apply { this.productId = productId }

        /**
         * Sets the currency of this arrangement.
         *
         * @param currency The currency of this arrangement.
         * @return This builder.
         */
        fun setCurrency(currency: String) = apply { this.currency = currency }

        fun setName(name: String?) = apply { this.name = name }

        /**
         * Amounts are kept exactly as given, scale included, so BigDecimal("100") and
         * BigDecimal("100.00") produce items that are not equal.
         */
        fun setBookedBalance(bookedBalance: BigDecimal?) = apply { this.bookedBalance = bookedBalance }

        /**
         * No relation between bookedBalance, availableBalance and creditLimit is enforced; each is
         * stored as supplied, negative values included.
         */
        fun setAvailableBalance(availableBalance: BigDecimal?) = apply { this.availableBalance = availableBalance }

        fun setCreditLimit(creditLimit: BigDecimal?) = apply { this.creditLimit = creditLimit }

        /**
         * The parameter is lower-case, but the field it sets keeps the upper-case name IBAN, which
         * is also its JSON key; setBBAN and setBIC follow the same pattern.
         */
        fun setIBAN(iban: String?) = apply { this.IBAN = iban }

        fun setBBAN(bban: String?) = apply { this.BBAN = bban }

        fun setBIC(bic: String?) = apply { this.BIC = bic }

        /**
         * Boolean fields have three states, true, false and null, and equals does not treat null
         * as false.
         */
        fun setExternalTransferAllowed(externalTransferAllowed: Boolean?) =
            apply { this.externalTransferAllowed = externalTransferAllowed }

        fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?) =
            apply { this.urgentTransferAllowed = urgentTransferAllowed }

        fun setAccruedInterest(accruedInterest: BigDecimal?) = apply { this.accruedInterest = accruedInterest }

        fun setNumber(number: String?) = apply { this.number = number }

        fun setPrincipalAmount(principalAmount: BigDecimal?) = apply { this.principalAmount = principalAmount }

        fun setCurrentInvestmentValue(currentInvestmentValue: BigDecimal?) =
            apply { this.currentInvestmentValue = currentInvestmentValue }

        fun setProductNumber(productNumber: String?) = apply { this.productNumber = productNumber }

        fun setBankBranchCode(bankBranchCode: String?) = apply { this.bankBranchCode = bankBranchCode }

        /**
         * Date-time values keep their offset, so two values for the same instant in different
         * offsets produce unequal items.
         */
        fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?) =
            apply { this.accountOpeningDate = accountOpeningDate }

        fun setAccountInterestRate(accountInterestRate: BigDecimal?) =
            apply { this.accountInterestRate = accountInterestRate }

        fun setValueDateBalance(valueDateBalance: BigDecimal?) = apply { this.valueDateBalance = valueDateBalance }

        /**
         * creditLimitUsage is stored separately from creditLimit; the builder never derives one
         * from the other.
         */
        fun setCreditLimitUsage(creditLimitUsage: BigDecimal?) = apply { this.creditLimitUsage = creditLimitUsage }

        fun setCreditLimitInterestRate(creditLimitInterestRate: BigDecimal?) =
            apply { this.creditLimitInterestRate = creditLimitInterestRate }

        fun setCreditLimitExpiryDate(creditLimitExpiryDate: OffsetDateTime?) =
            apply { this.creditLimitExpiryDate = creditLimitExpiryDate }

        fun setStartDate(startDate: OffsetDateTime?) = apply { this.startDate = startDate }

        fun setTermUnit(termUnit: TimeUnit?) = apply { this.termUnit = termUnit }

        /**
         * termNumber pairs with termUnit above, but the builder accepts either one without the
         * other and build passes both through unchecked.
         */
        fun setTermNumber(termNumber: BigDecimal?) = apply { this.termNumber = termNumber }

        /**
         * The interest payment frequency is split into a unit and a number, in the same way as the
         * term, and each part can be set on its own.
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

        /**
         * Sets the monthlyInstalmentAmount.
         *
         * @param monthlyInstalmentAmount The monthlyInstalmentAmount.
         * @return This builder.
         */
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

        /**
         * remainingCredit is not computed from creditLimit or creditLimitUsage; it is whatever
         * value the caller supplies.
         */
        fun setRemainingCredit(remainingCredit: BigDecimal?) = apply { this.remainingCredit = remainingCredit }

        fun setOutstandingPayment(outstandingPayment: BigDecimal?) =
            apply { this.outstandingPayment = outstandingPayment }

        fun setMinimumPayment(minimumPayment: BigDecimal?) = apply { this.minimumPayment = minimumPayment }

        fun setMinimumPaymentDueDate(minimumPaymentDueDate: OffsetDateTime?) =
            apply { this.minimumPaymentDueDate = minimumPaymentDueDate }

        fun setTotalInvestmentValue(totalInvestmentValue: BigDecimal?) =
            apply { this.totalInvestmentValue = totalInvestmentValue }

        /**
         * A Set, so cards that are equal under DebitCardItem's own equals collapse into one entry
         * when the caller builds the set.
         */
        fun setDebitCards(debitCards: Set<DebitCardItem>?) = apply { this.debitCards = debitCards }

        fun setAccountHolderAddressLine1(accountHolderAddressLine1: String?) =
            apply { this.accountHolderAddressLine1 = accountHolderAddressLine1 }

        fun setAccountHolderAddressLine2(accountHolderAddressLine2: String?) =
            apply { this.accountHolderAddressLine2 = accountHolderAddressLine2 }

        fun setAccountHolderStreetName(accountHolderStreetName: String?) =
            apply { this.accountHolderStreetName = accountHolderStreetName }

        /**
         * The address parts are independent strings; nothing in the builder joins, trims or checks
         * them.
         */
        fun setTown(town: String?) = apply { this.town = town }

        fun setPostCode(postCode: String?) = apply { this.postCode = postCode }

        fun setCountrySubDivision(countrySubDivision: String?) = apply { this.countrySubDivision = countrySubDivision }

        fun setAccountHolderNames(accountHolderNames: String?) = apply { this.accountHolderNames = accountHolderNames }

        fun setAccountHolderCountry(accountHolderCountry: String?) =
            apply { this.accountHolderCountry = accountHolderCountry }

        /**
         * creditAccount and debitAccount are separate flags: both may be true, false or null,
         * since nothing ties them together.
         */
        fun setCreditAccount(creditAccount: Boolean?) = apply { this.creditAccount = creditAccount }

        fun setDebitAccount(debitAccount: Boolean?) = apply { this.debitAccount = debitAccount }

        fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?) = apply { this.lastUpdateDate = lastUpdateDate }

        /**
         * Sets the bank alias.
         *
         * @param bankAlias The bank alias.
         * @return This builder.
         */
        fun setBankAlias(bankAlias: String?) = apply { this.bankAlias = bankAlias }

        /**
         * Sets the sourceId.
         *
         * @param sourceId The sourceId.
         * @return This builder.
         */
        fun setSourceId(sourceId: String?) = apply { this.sourceId = sourceId }

        fun setExternalStateId(externalStateId: String?) = apply { this.externalStateId = externalStateId }

        fun setExternalParentId(externalParentId: String?) = apply { this.externalParentId = externalParentId }

        /**
         * Written with a block body, but it behaves like the one-line setters: it assigns the
         * value, then returns the builder.
         */
        fun setFinancialInstitutionId(financialInstitutionId: Long?) = apply {
            this.financialInstitutionId = financialInstitutionId
        }

        /**
         * lastSyncDate is a separate timestamp from lastUpdateDate, and each keeps the offset it
         * was given.
         */
        fun setLastSyncDate(lastSyncDate: OffsetDateTime?) = apply { this.lastSyncDate = lastSyncDate }

        /**
         * Replaces the whole additions map rather than merging it with one set earlier; passing
         * null clears it.
         */
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * Returns a new [AccountLinkedArrangementItem] instance with the previously set parameters.
         *
         * @return A new [AccountLinkedArrangementItem] instance.
         */
        fun build() = AccountLinkedArrangementItem(
            linked = linked,
            legalEntityIds = legalEntityIds,
            product = product,
            externalArrangementId = externalArrangementId,
            productId = productId,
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
 * Lets Kotlin callers write AccountLinkedArrangementItem { currency = "EUR"; name = "Main" }: a
 * fresh Builder is the lambda's receiver, the lambda runs once, and build is called after it
 * returns.
 */
fun AccountLinkedArrangementItem(initializer: AccountLinkedArrangementItem.Builder.() -> Unit): AccountLinkedArrangementItem {
  val builder = AccountLinkedArrangementItem.Builder()
  // The lambda may assign fields or call fluent setters on the receiver, but it must set currency
  // or the build on the next line throws.
  builder.initializer()
  // Each call makes its own builder, so no values carry over from one call to the next.
  return builder.build()
}
