/*
 * Holds one credit card arrangement as an immutable value with 37 nullable properties. Moshi reads
 * and writes these properties as JSON under identical key names, and Parcelize lets Android pass
 * the value through a Parcel. Equality, hashing and the text form are written out by hand over
 * every property, so all three must change together when a property is added or removed. Instances
 * come from the constructor with named arguments, from the mutable Builder with chained setters
 * ending in build, or from the top-level CreditCard function that runs a lambda against a fresh
 * Builder. No value is checked, and any property that is absent from the JSON or never set stays
 * null.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Objects

/**
 * Models credit card details.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class CreditCard(
    @Json(name = "bookedBalance")
    public val bookedBalance: String? = null,
    @Json(name = "availableBalance")
    public val availableBalance: String? = null,
    @Json(name = "creditLimit")
    public val creditLimit: String? = null,
    @Json(name = "number")
    public val number: String? = null,
    @Json(name = "currency")
    public val currency: String? = null,
    @Json(name = "urgentTransferAllowed")
    public val urgentTransferAllowed: Boolean? = null,
    @Json(name = "cardNumber")
    public val cardNumber: BigDecimal? = null,
    @Json(name = "creditCardAccountNumber")
    public val creditCardAccountNumber: String? = null,
    @Json(name = "validThru")
    public val validThru: OffsetDateTime? = null,
    @Json(name = "applicableInterestRate")
    public val applicableInterestRate: BigDecimal? = null,
    @Json(name = "remainingCredit")
    public val remainingCredit: BigDecimal? = null,
    @Json(name = "outstandingPayment")
    public val outstandingPayment: BigDecimal? = null,
    @Json(name = "minimumPayment")
    public val minimumPayment: BigDecimal? = null,
    @Json(name = "minimumPaymentDueDate")
    public val minimumPaymentDueDate: OffsetDateTime? = null,
    @Json(name = "accountInterestRate")
    public val accountInterestRate: BigDecimal? = null,
    @Json(name = "accountHolderNames")
    public val accountHolderNames: String? = null,
    @Json(name = "creditLimitUsage")
    public val creditLimitUsage: BigDecimal? = null,
    @Json(name = "creditLimitInterestRate")
    public val creditLimitInterestRate: BigDecimal? = null,
    @Json(name = "accruedInterest")
    public val accruedInterest: BigDecimal? = null,
    @Json(name = "id")
    public val id: String? = null,
    @Json(name = "name")
    public val name: String? = null,
    @Json(name = "externalTransferAllowed")
    public val externalTransferAllowed: Boolean? = null,
    @Json(name = "crossCurrencyAllowed")
    public val crossCurrencyAllowed: Boolean? = null,
    @Json(name = "productKindName")
    public val productKindName: String? = null,
    @Json(name = "productTypeName")
    public val productTypeName: String? = null,
    @Json(name = "bankAlias")
    public val bankAlias: String? = null,
    @Json(name = "sourceId")
    public val sourceId: String? = null,
    @Json(name = "visible")
    public val visible: Boolean? = null,
    @Json(name = "accountOpeningDate")
    public val accountOpeningDate: OffsetDateTime? = null,
    @Json(name = "lastUpdateDate")
    public val lastUpdateDate: OffsetDateTime? = null,
    @Json(name = "userPreferences")
    public val userPreferences: UserPreferences? = null,
    @Json(name = "state")
    public val state: StateItem? = null,
    @Json(name = "parentId")
    public val parentId: String? = null,
    @Json(name = "subArrangements")
    public val subArrangements: List<BaseProduct>? = null,
    @Json(name = "financialInstitutionId")
    public val financialInstitutionId: Long? = null,
    @Json(name = "lastSyncDate")
    public val lastSyncDate: OffsetDateTime? = null,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null,
) : Parcelable {

    // Compares every property with ==, which calls equals when the left side is non-null and
    // treats two nulls as equal. BigDecimal equality includes scale, so a minimumPayment of 1.0
    // against 1.00 makes two cards unequal. The String balances compare as text, so "1.0" and
    // "1.00" also differ there.
    override fun equals(other: Any?): Boolean {
        // The is check is false for null and for any other type, so both go straight to return
        // false. The class is final by Kotlin default, so no subclass can pass this check with
        // extra state.
        if (other is CreditCard) {
            // The && chain stops at the first mismatch, so property order affects only speed.
            // subArrangements compares element by element in list order, while additions compares
            // entries regardless of their order in the map.
            if (bookedBalance == other.bookedBalance &&
                availableBalance == other.availableBalance &&
                creditLimit == other.creditLimit &&
                number == other.number &&
                currency == other.currency &&
                urgentTransferAllowed == other.urgentTransferAllowed &&
                cardNumber == other.cardNumber &&
                creditCardAccountNumber == other.creditCardAccountNumber &&
                validThru == other.validThru &&
                applicableInterestRate == other.applicableInterestRate &&
                remainingCredit == other.remainingCredit &&
                outstandingPayment == other.outstandingPayment &&
                minimumPayment == other.minimumPayment &&
                minimumPaymentDueDate == other.minimumPaymentDueDate &&
                accountInterestRate == other.accountInterestRate &&
                accountHolderNames == other.accountHolderNames &&
                creditLimitUsage == other.creditLimitUsage &&
                creditLimitInterestRate == other.creditLimitInterestRate &&
                accruedInterest == other.accruedInterest &&
                id == other.id &&
                name == other.name &&
                externalTransferAllowed == other.externalTransferAllowed &&
                crossCurrencyAllowed == other.crossCurrencyAllowed &&
                productKindName == other.productKindName &&
                productTypeName == other.productTypeName &&
                bankAlias == other.bankAlias &&
                sourceId == other.sourceId &&
                visible == other.visible &&
                accountOpeningDate == other.accountOpeningDate &&
                lastUpdateDate == other.lastUpdateDate &&
                userPreferences == other.userPreferences &&
                state == other.state &&
                parentId == other.parentId &&
                subArrangements == other.subArrangements &&
                financialInstitutionId == other.financialInstitutionId &&
                lastSyncDate == other.lastSyncDate &&
                additions == other.additions
            ) {
                // Reached only when all 37 pairs matched.
                return true
            }
        }
        // Covers both a non-CreditCard argument and any single differing property.
        return false
    }

    // Hashes the same properties that equals compares, which keeps equal cards in the same hash
    // bucket; a property added to equals but not here would still be consistent, but one added
    // here and not there would break the contract. Objects.hash starts at 1 and folds each
    // argument as 31 * result + its hash, with null adding 0. For example, the arguments (null,
    // "a") give 31 * (31 * 1 + 0) + 97 = 1058.
    override fun hashCode(): Int = Objects.hash(
        bookedBalance,
        availableBalance,
        creditLimit,
        number,
        currency,
        urgentTransferAllowed,
        cardNumber,
        creditCardAccountNumber,
        validThru,
        applicableInterestRate,
        remainingCredit,
        outstandingPayment,
        minimumPayment,
        minimumPaymentDueDate,
        accountInterestRate,
        accountHolderNames,
        creditLimitUsage,
        creditLimitInterestRate,
        accruedInterest,
        id,
        name,
        externalTransferAllowed,
        crossCurrencyAllowed,
        productKindName,
        productTypeName,
        bankAlias,
        sourceId,
        visible,
        accountOpeningDate,
        lastUpdateDate,
        userPreferences,
        state,
        parentId,
        subArrangements,
        financialInstitutionId,
        lastSyncDate,
        additions,
    )

    // Fields are separated by a bare comma, without a following space.
    override fun toString(): String = "CreditCard(bookedBalance=$bookedBalance" +
        ",availableBalance=$availableBalance" +
        ",creditLimit=$creditLimit" +
        ",number=$number" +
        ",currency=$currency" +
        ",urgentTransferAllowed=$urgentTransferAllowed" +
        ",cardNumber=$cardNumber" +
        ",creditCardAccountNumber=$creditCardAccountNumber" +
        ",validThru=$validThru" +
        ",applicableInterestRate=$applicableInterestRate" +
        ",remainingCredit=$remainingCredit" +
        ",outstandingPayment=$outstandingPayment" +
        ",minimumPayment=$minimumPayment" +
        ",minimumPaymentDueDate=$minimumPaymentDueDate" +
        ",accountInterestRate=$accountInterestRate" +
        ",accountHolderNames=$accountHolderNames" +
        ",creditLimitUsage=$creditLimitUsage" +
        ",creditLimitInterestRate=$creditLimitInterestRate" +
        ",accruedInterest=$accruedInterest" +
        ",id=$id" +
        ",name=$name" +
        ",externalTransferAllowed=$externalTransferAllowed" +
        ",crossCurrencyAllowed=$crossCurrencyAllowed" +
        ",productKindName=$productKindName" +
        ",productTypeName=$productTypeName" +
        ",bankAlias=$bankAlias" +
        ",sourceId=$sourceId" +
        ",visible=$visible" +
        ",accountOpeningDate=$accountOpeningDate" +
        ",lastUpdateDate=$lastUpdateDate" +
        ",userPreferences=$userPreferences" +
        ",state=$state" +
        ",parentId=$parentId" +
        ",subArrangements=$subArrangements" +
        ",financialInstitutionId=$financialInstitutionId" +
        ",lastSyncDate=$lastSyncDate" +
        ",additions=$additions)"

    // Collects values one at a time before the immutable card exists, with every property starting
    // as null. build reads whatever is set at the moment of the call, so the builder can be
    // changed and built again without altering a card it already produced.
    public class Builder {
        // Each property has a plain setter; the fluent setX methods below return the builder.
        public var bookedBalance: String? = null

        public var availableBalance: String? = null

        public var creditLimit: String? = null

        public var number: String? = null

        public var currency: String? = null

        public var urgentTransferAllowed: Boolean? = null

        /**
         * Held as a number rather than text, so leading zeros are not kept: BigDecimal("0123")
         * holds 123.
         */
        public var cardNumber: BigDecimal? = null

        public var creditCardAccountNumber: String? = null

        public var validThru: OffsetDateTime? = null

        public var applicableInterestRate: BigDecimal? = null

        public var remainingCredit: BigDecimal? = null

        public var outstandingPayment: BigDecimal? = null

        public var minimumPayment: BigDecimal? = null

        public var minimumPaymentDueDate: OffsetDateTime? = null

        public var accountInterestRate: BigDecimal? = null

        public var accountHolderNames: String? = null

        public var creditLimitUsage: BigDecimal? = null

        public var creditLimitInterestRate: BigDecimal? = null

        public var accruedInterest: BigDecimal? = null

        public var id: String? = null

        public var name: String? = null

        public var externalTransferAllowed: Boolean? = null

        public var crossCurrencyAllowed: Boolean? = null

        public var productKindName: String? = null

        public var productTypeName: String? = null

        public var bankAlias: String? = null

        public var sourceId: String? = null

        public var visible: Boolean? = null

        public var accountOpeningDate: OffsetDateTime? = null

        public var lastUpdateDate: OffsetDateTime? = null

        public var userPreferences: UserPreferences? = null

        public var state: StateItem? = null

        public var parentId: String? = null

        /**
         * The builder keeps the list reference it is given, and build hands that same reference to
         * the card.
         */
        public var subArrangements: List<BaseProduct>? = null

        public var financialInstitutionId: Long? = null

        public var lastSyncDate: OffsetDateTime? = null

        /**
         * Free-form string pairs with no fixed keys; null and an empty map are distinct values and
         * compare unequal in equals.
         */
        public var additions: Map<String, String>? = null

        /**
         * The only constructor, taking no arguments, so every builder starts fully empty.
         */
        public constructor()

        /**
         * apply runs the assignment with the builder as this and then returns the builder, which
         * lets calls chain, as in Builder().setId("1").setName("Main").build(). Passing null
         * clears a value set earlier.
         */
        public fun setBookedBalance(bookedBalance: String?): Builder = apply {
            this.bookedBalance = bookedBalance
        }

        public fun setAvailableBalance(availableBalance: String?): Builder = apply {
            this.availableBalance = availableBalance
        }

        public fun setCreditLimit(creditLimit: String?): Builder = apply {
            this.creditLimit = creditLimit
        }

        public fun setNumber(number: String?): Builder = apply {
            this.number = number
        }

        public fun setCurrency(currency: String?): Builder = apply {
            this.currency = currency
        }

        public fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?): Builder = apply {
            this.urgentTransferAllowed = urgentTransferAllowed
        }

        public fun setCardNumber(cardNumber: BigDecimal?): Builder = apply {
            this.cardNumber = cardNumber
        }

        public fun setCreditCardAccountNumber(creditCardAccountNumber: String?): Builder = apply {
            this.creditCardAccountNumber = creditCardAccountNumber
        }

        /**
         * Stores the full offset date-time as given; OffsetDateTime equality also compares the
         * offset, so the same instant written with two different offsets makes cards unequal.
         */
        public fun setValidThru(validThru: OffsetDateTime?): Builder = apply {
            this.validThru = validThru
        }

        /**
         * Like the other BigDecimal fields, the value keeps the scale it was created with, which
         * matters later in equals.
         */
        public fun setApplicableInterestRate(applicableInterestRate: BigDecimal?): Builder = apply {
            this.applicableInterestRate = applicableInterestRate
        }

        public fun setRemainingCredit(remainingCredit: BigDecimal?): Builder = apply {
            this.remainingCredit = remainingCredit
        }

        public fun setOutstandingPayment(outstandingPayment: BigDecimal?): Builder = apply {
            this.outstandingPayment = outstandingPayment
        }

        public fun setMinimumPayment(minimumPayment: BigDecimal?): Builder = apply {
            this.minimumPayment = minimumPayment
        }

        public fun setMinimumPaymentDueDate(minimumPaymentDueDate: OffsetDateTime?): Builder = apply {
            this.minimumPaymentDueDate = minimumPaymentDueDate
        }

        public fun setAccountInterestRate(accountInterestRate: BigDecimal?): Builder = apply {
            this.accountInterestRate = accountInterestRate
        }

        public fun setAccountHolderNames(accountHolderNames: String?): Builder = apply {
            this.accountHolderNames = accountHolderNames
        }

        public fun setCreditLimitUsage(creditLimitUsage: BigDecimal?): Builder = apply {
            this.creditLimitUsage = creditLimitUsage
        }

        public fun setCreditLimitInterestRate(creditLimitInterestRate: BigDecimal?): Builder = apply {
            this.creditLimitInterestRate = creditLimitInterestRate
        }

        public fun setAccruedInterest(accruedInterest: BigDecimal?): Builder = apply {
            this.accruedInterest = accruedInterest
        }

        public fun setId(id: String?): Builder = apply {
            this.id = id
        }

        public fun setName(name: String?): Builder = apply {
            this.name = name
        }

        public fun setExternalTransferAllowed(externalTransferAllowed: Boolean?): Builder = apply {
            this.externalTransferAllowed = externalTransferAllowed
        }

        public fun setCrossCurrencyAllowed(crossCurrencyAllowed: Boolean?): Builder = apply {
            this.crossCurrencyAllowed = crossCurrencyAllowed
        }

        public fun setProductKindName(productKindName: String?): Builder = apply {
            this.productKindName = productKindName
        }

        public fun setProductTypeName(productTypeName: String?): Builder = apply {
            this.productTypeName = productTypeName
        }

        public fun setBankAlias(bankAlias: String?): Builder = apply {
            this.bankAlias = bankAlias
        }

        public fun setSourceId(sourceId: String?): Builder = apply {
            this.sourceId = sourceId
        }

        /**
         * Three states are possible, true, false and null, and null means the value was never set
         * rather than false.
         */
        public fun setVisible(visible: Boolean?): Builder = apply {
            this.visible = visible
        }

        public fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?): Builder = apply {
            this.accountOpeningDate = accountOpeningDate
        }

        public fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?): Builder = apply {
            this.lastUpdateDate = lastUpdateDate
        }

        public fun setUserPreferences(userPreferences: UserPreferences?): Builder = apply {
            this.userPreferences = userPreferences
        }

        /**
         * Replaces the whole state object; nothing is merged with an earlier value.
         */
        public fun setState(state: StateItem?): Builder = apply {
            this.state = state
        }

        public fun setParentId(parentId: String?): Builder = apply {
            this.parentId = parentId
        }

        /**
         * A second call replaces the list rather than appending to it, so all sub-arrangements
         * must be passed in one list.
         */
        public fun setSubArrangements(subArrangements: List<BaseProduct>?): Builder = apply {
            this.subArrangements = subArrangements
        }

        /**
         * Kept as a Long while the other identifiers are Strings, so it cannot be set from one of
         * those id values without conversion.
         */
        public fun setFinancialInstitutionId(financialInstitutionId: Long?): Builder = apply {
            this.financialInstitutionId = financialInstitutionId
        }

        public fun setLastSyncDate(lastSyncDate: OffsetDateTime?): Builder = apply {
            this.lastSyncDate = lastSyncDate
        }

        /**
         * Replaces the whole map; keys from an earlier call are discarded rather than merged.
         */
        public fun setAdditions(additions: Map<String, String>?): Builder = apply {
            this.additions = additions
        }

        /**
         * Passes every property by name, because many arguments share the type String? or
         * BigDecimal?, and positional passing could silently swap two of them. Properties never
         * set arrive as null, matching the constructor defaults.
         */
        public fun build(): CreditCard = CreditCard(
            bookedBalance = bookedBalance,
            availableBalance = availableBalance,
            creditLimit = creditLimit,
            number = number,
            currency = currency,
            urgentTransferAllowed = urgentTransferAllowed,
            cardNumber = cardNumber,
            creditCardAccountNumber = creditCardAccountNumber,
            validThru = validThru,
            applicableInterestRate = applicableInterestRate,
            remainingCredit = remainingCredit,
            outstandingPayment = outstandingPayment,
            minimumPayment = minimumPayment,
            minimumPaymentDueDate = minimumPaymentDueDate,
            accountInterestRate = accountInterestRate,
            accountHolderNames = accountHolderNames,
            creditLimitUsage = creditLimitUsage,
            creditLimitInterestRate = creditLimitInterestRate,
            accruedInterest = accruedInterest,
            id = id,
            name = name,
            externalTransferAllowed = externalTransferAllowed,
            crossCurrencyAllowed = crossCurrencyAllowed,
            productKindName = productKindName,
            productTypeName = productTypeName,
            bankAlias = bankAlias,
            sourceId = sourceId,
            visible = visible,
            accountOpeningDate = accountOpeningDate,
            lastUpdateDate = lastUpdateDate,
            userPreferences = userPreferences,
            state = state,
            parentId = parentId,
            subArrangements = subArrangements,
            financialInstitutionId = financialInstitutionId,
            lastSyncDate = lastSyncDate,
            additions = additions,
        )
    }
}

/**
 * Lets callers write CreditCard { id = "1"; name = "Main" }. The call creates an empty Builder,
 * runs the lambda with that builder as receiver so the properties can be assigned directly, and
 * then builds. Overload resolution picks this function only when a single function-type argument
 * is passed, since the constructor takes no such parameter.
 */
public fun CreditCard(initializer: CreditCard.Builder.() -> Unit): CreditCard = CreditCard.Builder()
    .apply { initializer() }
    .build()
