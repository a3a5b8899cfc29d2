/*
 * Holds one account-like record decoded from JSON as a single immutable type. It carries balance,
 * card, loan, deposit, account-holder address and bookkeeping values, and all of them except
 * debitCardsItems are optional. Moshi's generated adapter maps each JSON key named in a @Json
 * annotation onto a constructor parameter, and @Parcelize lets the same instance travel inside an
 * Android Parcel. The class is not a data class, so equality, hashing and the text form are
 * written out by hand and must list the same properties. The nested Builder collects values one at
 * a time in nullable vars, and its build() is where the required debitCardsItems is enforced.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Objects

import kotlinx.parcelize.Parcelize

@JsonClass(
    generateAdapter = true,
)
/**
 * Parcelize generates writeToParcel and a CREATOR from the primary constructor, writing each
 * property in declaration order and reading them back in that same order. Adding, removing or
 * reordering constructor parameters therefore changes the parcel layout, and the writing and
 * reading sides must use the same class. Every property type, including DebitCardItem, TimeUnit,
 * UserPreferences, StateItem and BaseProduct, has to be one Parcelize can write, or the build
 * reports an error.
 */
@Parcelize
public class GeneralAccount(
    @Json(name = "debitCardsItems") val debitCardsItems: Set<DebitCardItem>,
    @Json(name = "bookedBalance") val bookedBalance: String? = null,
    @Json(name = "availableBalance") val availableBalance: String? = null,
    @Json(name = "creditLimit") val creditLimit: String? = null,
    @Json(name = "IBAN") val IBAN: String? = null,
    @Json(name = "BBAN") val BBAN: String? = null,
    @Json(name = "BIC") val BIC: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "urgentTransferAllowed") val urgentTransferAllowed: Boolean? = null,
    @Json(name = "bankBranchCode") val bankBranchCode: String? = null,
    @Json(name = "accountInterestRate") val accountInterestRate: BigDecimal? = null,
    @Json(name = "valueDateBalance") val valueDateBalance: BigDecimal? = null,
    @Json(name = "creditLimitUsage") val creditLimitUsage: BigDecimal? = null,
    @Json(name = "creditLimitInterestRate") val creditLimitInterestRate: BigDecimal? = null,
    @Json(name = "creditLimitExpiryDate") val creditLimitExpiryDate: OffsetDateTime? = null,
    @Json(name = "accruedInterest") val accruedInterest: BigDecimal? = null,
    @Json(name = "startDate") val startDate: OffsetDateTime? = null,
    @Json(name = "minimumRequiredBalance") val minimumRequiredBalance: BigDecimal? = null,
    @Json(name = "accountHolderAddressLine1") val accountHolderAddressLine1: String? = null,
    @Json(name = "accountHolderAddressLine2") val accountHolderAddressLine2: String? = null,
    @Json(name = "accountHolderStreetName") val accountHolderStreetName: String? = null,
    @Json(name = "town") val town: String? = null,
    @Json(name = "postCode") val postCode: String? = null,
    @Json(name = "countrySubDivision") val countrySubDivision: String? = null,
    @Json(name = "accountHolderNames") val accountHolderNames: String? = null,
    @Json(name = "accountHolderCountry") val accountHolderCountry: String? = null,
    @Json(name = "number") val number: String? = null,
    @Json(name = "cardNumber") val cardNumber: BigDecimal? = null,
    @Json(name = "creditCardAccountNumber") val creditCardAccountNumber: String? = null,
    @Json(name = "validThru") val validThru: OffsetDateTime? = null,
    @Json(name = "applicableInterestRate") val applicableInterestRate: BigDecimal? = null,
    @Json(name = "remainingCredit") val remainingCredit: BigDecimal? = null,
    @Json(name = "outstandingPayment") val outstandingPayment: BigDecimal? = null,
    @Json(name = "minimumPayment") val minimumPayment: BigDecimal? = null,
    @Json(name = "minimumPaymentDueDate") val minimumPaymentDueDate: OffsetDateTime? = null,
    @Json(name = "currentInvestmentValue") val currentInvestmentValue: String? = null,
    @Json(name = "productNumber") val productNumber: String? = null,
    @Json(name = "principalAmount") val principalAmount: BigDecimal? = null,
    @Json(name = "termUnit") val termUnit: TimeUnit? = null,
    @Json(name = "termNumber") val termNumber: BigDecimal? = null,
    @Json(name = "outstandingPrincipalAmount") val outstandingPrincipalAmount: BigDecimal? = null,
    @Json(name = "monthlyInstalmentAmount") val monthlyInstalmentAmount: BigDecimal? = null,
    @Json(name = "amountInArrear") val amountInArrear: BigDecimal? = null,
    @Json(name = "interestSettlementAccount") val interestSettlementAccount: String? = null,
    @Json(name = "maturityDate") val maturityDate: OffsetDateTime? = null,
    @Json(name = "maturityAmount") val maturityAmount: BigDecimal? = null,
    @Json(name = "autoRenewalIndicator") val autoRenewalIndicator: Boolean? = null,
    @Json(name = "interestPaymentFrequencyUnit") val interestPaymentFrequencyUnit: TimeUnit? = null,
    @Json(name = "interestPaymentFrequencyNumber") val interestPaymentFrequencyNumber: BigDecimal? = null,
    @Json(name = "creditAccount") val creditAccount: Boolean? = null,
    @Json(name = "debitAccount") val debitAccount: Boolean? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "externalTransferAllowed") val externalTransferAllowed: Boolean? = null,
    @Json(name = "crossCurrencyAllowed") val crossCurrencyAllowed: Boolean? = null,
    @Json(name = "productKindName") val productKindName: String? = null,
    @Json(name = "productTypeName") val productTypeName: String? = null,
    @Json(name = "bankAlias") val bankAlias: String? = null,
    @Json(name = "sourceId") val sourceId: String? = null,
    @Json(name = "visible") val visible: Boolean? = null,
    @Json(name = "accountOpeningDate") val accountOpeningDate: OffsetDateTime? = null,
    @Json(name = "lastUpdateDate") val lastUpdateDate: OffsetDateTime? = null,
    @Json(name = "userPreferences") val userPreferences: UserPreferences? = null,
    @Json(name = "state") val state: StateItem? = null,
    @Json(name = "parentId") val parentId: String? = null,
    @Json(name = "subArrangements") val subArrangements: List<BaseProduct>? = null,
    @Json(name = "financialInstitutionId") val financialInstitutionId: Long? = null,
    @Json(name = "lastSyncDate") val lastSyncDate: OffsetDateTime? = null,
    @Json(name = "additions") val additions: Map<String, String>? = null,
) : Parcelable {

    // Compares every constructor property with Kotlin ==, which is null-safe: two nulls match,
    // while null against a value does not. BigDecimal equality counts scale, so 1.0 and 1.00 in
    // accountInterestRate make two accounts unequal. OffsetDateTime equality counts the offset, so
    // the same instant written as 10:00Z and as 12:00+02:00 also differs. Set and Map comparisons
    // ignore order, subArrangements must match in list order, and nested objects compare through
    // their own equals. A property added to the constructor must also be added here, in hashCode
    // and in toString.
    public override fun equals(other: Any?): Boolean {
        // The type check returns false for null and for any other class. There is no identity
        // shortcut, so comparing an instance with itself still walks every property.
        if (other !is GeneralAccount) return false
        // The && chain stops at the first differing property, so unequal accounts often return
        // after a few checks. Equal accounts pay for all 69 comparisons, including the nested
        // collections.
        return debitCardsItems == other.debitCardsItems &&
            bookedBalance == other.bookedBalance &&
            availableBalance == other.availableBalance &&
            creditLimit == other.creditLimit &&
            IBAN == other.IBAN &&
            BBAN == other.BBAN &&
            BIC == other.BIC &&
            currency == other.currency &&
            urgentTransferAllowed == other.urgentTransferAllowed &&
            bankBranchCode == other.bankBranchCode &&
            accountInterestRate == other.accountInterestRate &&
            valueDateBalance == other.valueDateBalance &&
            creditLimitUsage == other.creditLimitUsage &&
            creditLimitInterestRate == other.creditLimitInterestRate &&
            creditLimitExpiryDate == other.creditLimitExpiryDate &&
            accruedInterest == other.accruedInterest &&
            startDate == other.startDate &&
            minimumRequiredBalance == other.minimumRequiredBalance &&
            accountHolderAddressLine1 == other.accountHolderAddressLine1 &&
            accountHolderAddressLine2 == other.accountHolderAddressLine2 &&
            accountHolderStreetName == other.accountHolderStreetName &&
            town == other.town &&
            postCode == other.postCode &&
            countrySubDivision == other.countrySubDivision &&
            accountHolderNames == other.accountHolderNames &&
            accountHolderCountry == other.accountHolderCountry &&
            number == other.number &&
            cardNumber == other.cardNumber &&
            creditCardAccountNumber == other.creditCardAccountNumber &&
            validThru == other.validThru &&
            applicableInterestRate == other.applicableInterestRate &&
            remainingCredit == other.remainingCredit &&
            outstandingPayment == other.outstandingPayment &&
            minimumPayment == other.minimumPayment &&
            minimumPaymentDueDate == other.minimumPaymentDueDate &&
            currentInvestmentValue == other.currentInvestmentValue &&
            productNumber == other.productNumber &&
            principalAmount == other.principalAmount &&
            termUnit == other.termUnit &&
            termNumber == other.termNumber &&
            outstandingPrincipalAmount == other.outstandingPrincipalAmount &&
            monthlyInstalmentAmount == other.monthlyInstalmentAmount &&
            amountInArrear == other.amountInArrear &&
            interestSettlementAccount == other.interestSettlementAccount &&
            maturityDate == other.maturityDate &&
            maturityAmount == other.maturityAmount &&
            autoRenewalIndicator == other.autoRenewalIndicator &&
            interestPaymentFrequencyUnit == other.interestPaymentFrequencyUnit &&
            interestPaymentFrequencyNumber == other.interestPaymentFrequencyNumber &&
            creditAccount == other.creditAccount &&
            debitAccount == other.debitAccount &&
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
    }

    // Objects.hash packs the properties into a new varargs array on each call and folds them as
    // result = 31 * result + element hash, starting from 1, with null adding 0. It hashes exactly
    // the properties that equals compares, so equal accounts always get equal hashes. Because
    // BigDecimal and OffsetDateTime hash with scale and offset, cases that equals treats as
    // different usually hash differently too. Hash-based sets and map keys of GeneralAccount rely
    // on this list staying in step with equals.
    public override fun hashCode(): Int = Objects.hash(
        debitCardsItems,
        bookedBalance,
        availableBalance,
        creditLimit,
        IBAN,
        BBAN,
        BIC,
        currency,
        urgentTransferAllowed,
        bankBranchCode,
        accountInterestRate,
        valueDateBalance,
        creditLimitUsage,
        creditLimitInterestRate,
        creditLimitExpiryDate,
        accruedInterest,
        startDate,
        minimumRequiredBalance,
        accountHolderAddressLine1,
        accountHolderAddressLine2,
        accountHolderStreetName,
        town,
        postCode,
        countrySubDivision,
        accountHolderNames,
        accountHolderCountry,
        number,
        cardNumber,
        creditCardAccountNumber,
        validThru,
        applicableInterestRate,
        remainingCredit,
        outstandingPayment,
        minimumPayment,
        minimumPaymentDueDate,
        currentInvestmentValue,
        productNumber,
        principalAmount,
        termUnit,
        termNumber,
        outstandingPrincipalAmount,
        monthlyInstalmentAmount,
        amountInArrear,
        interestSettlementAccount,
        maturityDate,
        maturityAmount,
        autoRenewalIndicator,
        interestPaymentFrequencyUnit,
        interestPaymentFrequencyNumber,
        creditAccount,
        debitAccount,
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

    // Builds the text form by plain concatenation in constructor order, with a comma and no space
    // between entries, so a null prints as null. For an instance holding only an empty set such as
    // setOf(), the text begins
    // GeneralAccount(debitCardsItems=[],bookedBalance=null,availableBalance=null and continues
    // with null for every remaining property. Nested values print through their own toString.
    // BigDecimal uses its toString, which can give scientific notation such as 1E+3 for a value
    // with negative scale.
    public override fun toString(): String = "GeneralAccount(debitCardsItems=$debitCardsItems" +
        ",bookedBalance=$bookedBalance" +
        ",availableBalance=$availableBalance" +
        ",creditLimit=$creditLimit" +
        ",IBAN=$IBAN" +
        ",BBAN=$BBAN" +
        ",BIC=$BIC" +
        ",currency=$currency" +
        ",urgentTransferAllowed=$urgentTransferAllowed" +
        ",bankBranchCode=$bankBranchCode" +
        ",accountInterestRate=$accountInterestRate" +
        ",valueDateBalance=$valueDateBalance" +
        ",creditLimitUsage=$creditLimitUsage" +
        ",creditLimitInterestRate=$creditLimitInterestRate" +
        ",creditLimitExpiryDate=$creditLimitExpiryDate" +
        ",accruedInterest=$accruedInterest" +
        ",startDate=$startDate" +
        ",minimumRequiredBalance=$minimumRequiredBalance" +
        ",accountHolderAddressLine1=$accountHolderAddressLine1" +
        ",accountHolderAddressLine2=$accountHolderAddressLine2" +
        ",accountHolderStreetName=$accountHolderStreetName" +
        ",town=$town" +
        ",postCode=$postCode" +
        ",countrySubDivision=$countrySubDivision" +
        ",accountHolderNames=$accountHolderNames" +
        ",accountHolderCountry=$accountHolderCountry" +
        ",number=$number" +
        ",cardNumber=$cardNumber" +
        ",creditCardAccountNumber=$creditCardAccountNumber" +
        ",validThru=$validThru" +
        ",applicableInterestRate=$applicableInterestRate" +
        ",remainingCredit=$remainingCredit" +
        ",outstandingPayment=$outstandingPayment" +
        ",minimumPayment=$minimumPayment" +
        ",minimumPaymentDueDate=$minimumPaymentDueDate" +
        ",currentInvestmentValue=$currentInvestmentValue" +
        ",productNumber=$productNumber" +
        ",principalAmount=$principalAmount" +
        ",termUnit=$termUnit" +
        ",termNumber=$termNumber" +
        ",outstandingPrincipalAmount=$outstandingPrincipalAmount" +
        ",monthlyInstalmentAmount=$monthlyInstalmentAmount" +
        ",amountInArrear=$amountInArrear" +
        ",interestSettlementAccount=$interestSettlementAccount" +
        ",maturityDate=$maturityDate" +
        ",maturityAmount=$maturityAmount" +
        ",autoRenewalIndicator=$autoRenewalIndicator" +
        ",interestPaymentFrequencyUnit=$interestPaymentFrequencyUnit" +
        ",interestPaymentFrequencyNumber=$interestPaymentFrequencyNumber" +
        ",creditAccount=$creditAccount" +
        ",debitAccount=$debitAccount" +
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
        ",additions=$additions" +
        ")"

    // Assembles a GeneralAccount step by step. Every value, including the required
    // debitCardsItems, starts as null in a mutable var and is handed to the constructor by
    // build(). Kotlin callers can assign the properties directly, while Java callers chain the set
    // methods. build() does not reset anything, so one builder can produce several instances, each
    // taking the values set at that moment. An optional value left unset ends up null, the same as
    // an absent JSON key.
    public class Builder {

        // Property setters are hidden from Java, which uses the fluent setters below.
        @set:JvmSynthetic
        public var debitCardsItems: Set<DebitCardItem>? = null
        /**
         * Balances and the credit limit are held as String rather than BigDecimal, matching the
         * constructor. Nothing in this class parses or checks their text, so callers that need
         * arithmetic must convert them themselves.
         */
        @set:JvmSynthetic
        public var bookedBalance: String? = null
        @set:JvmSynthetic
        public var availableBalance: String? = null
        @set:JvmSynthetic
        public var creditLimit: String? = null
        @set:JvmSynthetic
        public var IBAN: String? = null
        @set:JvmSynthetic
        public var BBAN: String? = null
        @set:JvmSynthetic
        public var BIC: String? = null
        @set:JvmSynthetic
        public var currency: String? = null
        /**
         * Flags are nullable Booleans with three states. Here null means not set, and equals
         * treats it as different from false.
         */
        @set:JvmSynthetic
        public var urgentTransferAllowed: Boolean? = null
        @set:JvmSynthetic
        public var bankBranchCode: String? = null
        /**
         * Rates and amounts from here on use BigDecimal, which keeps the exact digits and the
         * scale. The scale later takes part in equals and hashCode of the built account.
         */
        @set:JvmSynthetic
        public var accountInterestRate: BigDecimal? = null
        @set:JvmSynthetic
        public var valueDateBalance: BigDecimal? = null
        @set:JvmSynthetic
        public var creditLimitUsage: BigDecimal? = null
        @set:JvmSynthetic
        public var creditLimitInterestRate: BigDecimal? = null
        /**
         * Dates use OffsetDateTime, which keeps the offset it was created with. Two values for the
         * same instant with different offsets give unequal accounts.
         */
        @set:JvmSynthetic
        public var creditLimitExpiryDate: OffsetDateTime? = null
        @set:JvmSynthetic
        public var accruedInterest: BigDecimal? = null
        @set:JvmSynthetic
        public var startDate: OffsetDateTime? = null
        @set:JvmSynthetic
        public var minimumRequiredBalance: BigDecimal? = null
        @set:JvmSynthetic
        public var accountHolderAddressLine1: String? = null
        @set:JvmSynthetic
        public var accountHolderAddressLine2: String? = null
        @set:JvmSynthetic
        public var accountHolderStreetName: String? = null
        @set:JvmSynthetic
        public var town: String? = null
        @set:JvmSynthetic
        public var postCode: String? = null
        @set:JvmSynthetic
        public var countrySubDivision: String? = null
        @set:JvmSynthetic
        public var accountHolderNames: String? = null
        @set:JvmSynthetic
        public var accountHolderCountry: String? = null
        @set:JvmSynthetic
        public var number: String? = null
        /**
         * cardNumber is a BigDecimal, unlike the String account numbers around it. It therefore
         * holds a numeric value rather than digit text, and equals compares it by value and scale.
         */
        @set:JvmSynthetic
        public var cardNumber: BigDecimal? = null
        @set:JvmSynthetic
        public var creditCardAccountNumber: String? = null
        @set:JvmSynthetic
        public var validThru: OffsetDateTime? = null
        @set:JvmSynthetic
        public var applicableInterestRate: BigDecimal? = null
        @set:JvmSynthetic
        public var remainingCredit: BigDecimal? = null
        @set:JvmSynthetic
        public var outstandingPayment: BigDecimal? = null
        @set:JvmSynthetic
        public var minimumPayment: BigDecimal? = null
        @set:JvmSynthetic
        public var minimumPaymentDueDate: OffsetDateTime? = null
        @set:JvmSynthetic
        public var currentInvestmentValue: String? = null
        @set:JvmSynthetic
        public var productNumber: String? = null
        @set:JvmSynthetic
        public var principalAmount: BigDecimal? = null
        /**
         * termUnit and termNumber are separate values with nothing linking them here. The builder
         * accepts either one alone, and build() does not check that both are set.
         */
        @set:JvmSynthetic
        public var termUnit: TimeUnit? = null
        @set:JvmSynthetic
        public var termNumber: BigDecimal? = null
        @set:JvmSynthetic
        public var outstandingPrincipalAmount: BigDecimal? = null
        @set:JvmSynthetic
        public var monthlyInstalmentAmount: BigDecimal? = null
        @set:JvmSynthetic
        public var amountInArrear: BigDecimal? = null
        @set:JvmSynthetic
        public var interestSettlementAccount: String? = null
        @set:JvmSynthetic
        public var maturityDate: OffsetDateTime? = null
        @set:JvmSynthetic
        public var maturityAmount: BigDecimal? = null
        @set:JvmSynthetic
        public var autoRenewalIndicator: Boolean? = null
        /**
         * The interest payment frequency is likewise split into a unit and a number that are set
         * and stored independently.
         */
        @set:JvmSynthetic
        public var interestPaymentFrequencyUnit: TimeUnit? = null
        @set:JvmSynthetic
        public var interestPaymentFrequencyNumber: BigDecimal? = null
        @set:JvmSynthetic
        public var creditAccount: Boolean? = null
        /**
         * creditAccount and debitAccount are independent flags. Both can be true, both false, or
         * either null, and nothing here checks one against the other.
         */
        @set:JvmSynthetic
        public var debitAccount: Boolean? = null
        /**
         * id is optional like every value except debitCardsItems. Neither the builder nor equals
         * treats it as a key, so two accounts with the same id but any other difference are
         * unequal.
         */
        @set:JvmSynthetic
        public var id: String? = null
        @set:JvmSynthetic
        public var name: String? = null
        @set:JvmSynthetic
        public var externalTransferAllowed: Boolean? = null
        @set:JvmSynthetic
        public var crossCurrencyAllowed: Boolean? = null
        @set:JvmSynthetic
        public var productKindName: String? = null
        @set:JvmSynthetic
        public var productTypeName: String? = null
        @set:JvmSynthetic
        public var bankAlias: String? = null
        @set:JvmSynthetic
        public var sourceId: String? = null
        @set:JvmSynthetic
        public var visible: Boolean? = null
        @set:JvmSynthetic
        public var accountOpeningDate: OffsetDateTime? = null
        @set:JvmSynthetic
        public var lastUpdateDate: OffsetDateTime? = null
        /**
         * userPreferences and state hold nested model objects by reference. build() passes on the
         * same instances the builder holds.
         */
        @set:JvmSynthetic
        public var userPreferences: UserPreferences? = null
        @set:JvmSynthetic
        public var state: StateItem? = null
        @set:JvmSynthetic
        public var parentId: String? = null
        /**
         * subArrangements keeps its list order, which matters to equals. build() passes the list
         * reference on as it is.
         */
        @set:JvmSynthetic
        public var subArrangements: List<BaseProduct>? = null
        /**
         * financialInstitutionId is the only Long, boxed as a nullable Long here and in the built
         * account.
         */
        @set:JvmSynthetic
        public var financialInstitutionId: Long? = null
        @set:JvmSynthetic
        public var lastSyncDate: OffsetDateTime? = null
        /**
         * additions maps String keys to String values; as a Map, its equality ignores entry order.
         */
        @set:JvmSynthetic
        public var additions: Map<String, String>? = null

        /**
         * Unlike every other fluent setter, this one takes a non-null Set, so the fluent path
         * cannot clear debitCardsItems back to null once it is set. A Java caller passing null
         * gets a NullPointerException from Kotlin's parameter check before anything is stored.
         * Only the Kotlin property assignment can put null back, and build() then fails.
         */
        public fun setDebitCardsItems(debitCardsItems: Set<DebitCardItem>): Builder {
            this.debitCardsItems = debitCardsItems
            return this
        }

        /**
         * Each fluent setter stores its argument, null included, overwrites any earlier value and
         * returns the same builder, so calls chain, as in
         * Builder().setDebitCardsItems(setOf()).setBookedBalance(null).build(). The parameter has
         * the same name as the property, and the this. qualifier is what makes the assignment
         * reach the property instead of the parameter.
         */
        public fun setBookedBalance(bookedBalance: String?): Builder {
            this.bookedBalance = bookedBalance
            return this
        }

        public fun setAvailableBalance(availableBalance: String?): Builder {
            this.availableBalance = availableBalance
            return this
        }

        public fun setCreditLimit(creditLimit: String?): Builder {
            this.creditLimit = creditLimit
            return this
        }

        /**
         * IBAN, BBAN and BIC keep their upper-case names in the setters too, so Java sees the
         * methods as setIBAN, setBBAN and setBIC.
         */
        public fun setIBAN(IBAN: String?): Builder {
            this.IBAN = IBAN
            return this
        }

        public fun setBBAN(BBAN: String?): Builder {
            this.BBAN = BBAN
            return this
        }

        public fun setBIC(BIC: String?): Builder {
            this.BIC = BIC
            return this
        }

        public fun setCurrency(currency: String?): Builder {
            this.currency = currency
            return this
        }

        public fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?): Builder {
            this.urgentTransferAllowed = urgentTransferAllowed
            return this
        }

        public fun setBankBranchCode(bankBranchCode: String?): Builder {
            this.bankBranchCode = bankBranchCode
            return this
        }

        public fun setAccountInterestRate(accountInterestRate: BigDecimal?): Builder {
            this.accountInterestRate = accountInterestRate
            return this
        }

        public fun setValueDateBalance(valueDateBalance: BigDecimal?): Builder {
            this.valueDateBalance = valueDateBalance
            return this
        }

        public fun setCreditLimitUsage(creditLimitUsage: BigDecimal?): Builder {
            this.creditLimitUsage = creditLimitUsage
            return this
        }

        public fun setCreditLimitInterestRate(creditLimitInterestRate: BigDecimal?): Builder {
            this.creditLimitInterestRate = creditLimitInterestRate
            return this
        }

        public fun setCreditLimitExpiryDate(creditLimitExpiryDate: OffsetDateTime?): Builder {
            this.creditLimitExpiryDate = creditLimitExpiryDate
            return this
        }

        public fun setAccruedInterest(accruedInterest: BigDecimal?): Builder {
            this.accruedInterest = accruedInterest
            return this
        }

        public fun setStartDate(startDate: OffsetDateTime?): Builder {
            this.startDate = startDate
            return this
        }

        public fun setMinimumRequiredBalance(minimumRequiredBalance: BigDecimal?): Builder {
            this.minimumRequiredBalance = minimumRequiredBalance
            return this
        }

        public fun setAccountHolderAddressLine1(accountHolderAddressLine1: String?): Builder {
            this.accountHolderAddressLine1 = accountHolderAddressLine1
            return this
        }

        public fun setAccountHolderAddressLine2(accountHolderAddressLine2: String?): Builder {
            this.accountHolderAddressLine2 = accountHolderAddressLine2
            return this
        }

        public fun setAccountHolderStreetName(accountHolderStreetName: String?): Builder {
            this.accountHolderStreetName = accountHolderStreetName
            return this
        }

        public fun setTown(town: String?): Builder {
            this.town = town
            return this
        }

        public fun setPostCode(postCode: String?): Builder {
            this.postCode = postCode
            return this
        }

        public fun setCountrySubDivision(countrySubDivision: String?): Builder {
            this.countrySubDivision = countrySubDivision
            return this
        }

        public fun setAccountHolderNames(accountHolderNames: String?): Builder {
            this.accountHolderNames = accountHolderNames
            return this
        }

        public fun setAccountHolderCountry(accountHolderCountry: String?): Builder {
            this.accountHolderCountry = accountHolderCountry
            return this
        }

        public fun setNumber(number: String?): Builder {
            this.number = number
            return this
        }

        /**
         * Takes a BigDecimal, so a caller holding the number as text must convert it first, for
         * example with BigDecimal("4000"). Its scale is kept and later affects equality.
         */
        public fun setCardNumber(cardNumber: BigDecimal?): Builder {
            this.cardNumber = cardNumber
            return this
        }

        public fun setCreditCardAccountNumber(creditCardAccountNumber: String?): Builder {
            this.creditCardAccountNumber = creditCardAccountNumber
            return this
        }

        public fun setValidThru(validThru: OffsetDateTime?): Builder {
            this.validThru = validThru
            return this
        }

        public fun setApplicableInterestRate(applicableInterestRate: BigDecimal?): Builder {
            this.applicableInterestRate = applicableInterestRate
            return this
        }

        public fun setRemainingCredit(remainingCredit: BigDecimal?): Builder {
            this.remainingCredit = remainingCredit
            return this
        }

        public fun setOutstandingPayment(outstandingPayment: BigDecimal?): Builder {
            this.outstandingPayment = outstandingPayment
            return this
        }

        public fun setMinimumPayment(minimumPayment: BigDecimal?): Builder {
            this.minimumPayment = minimumPayment
            return this
        }

        public fun setMinimumPaymentDueDate(minimumPaymentDueDate: OffsetDateTime?): Builder {
            this.minimumPaymentDueDate = minimumPaymentDueDate
            return this
        }

        public fun setCurrentInvestmentValue(currentInvestmentValue: String?): Builder {
            this.currentInvestmentValue = currentInvestmentValue
            return this
        }

        public fun setProductNumber(productNumber: String?): Builder {
            this.productNumber = productNumber
            return this
        }

        public fun setPrincipalAmount(principalAmount: BigDecimal?): Builder {
            this.principalAmount = principalAmount
            return this
        }

        /**
         * Sets only the unit; the matching termNumber must be set through its own call if both are
         * wanted.
         */
        public fun setTermUnit(termUnit: TimeUnit?): Builder {
            this.termUnit = termUnit
            return this
        }

        public fun setTermNumber(termNumber: BigDecimal?): Builder {
            this.termNumber = termNumber
            return this
        }

        public fun setOutstandingPrincipalAmount(outstandingPrincipalAmount: BigDecimal?): Builder {
            this.outstandingPrincipalAmount = outstandingPrincipalAmount
            return this
        }

        public fun setMonthlyInstalmentAmount(monthlyInstalmentAmount: BigDecimal?): Builder {
            this.monthlyInstalmentAmount = monthlyInstalmentAmount
            return this
        }

        public fun setAmountInArrear(amountInArrear: BigDecimal?): Builder {
            this.amountInArrear = amountInArrear
            return this
        }

        public fun setInterestSettlementAccount(interestSettlementAccount: String?): Builder {
            this.interestSettlementAccount = interestSettlementAccount
            return this
        }

        public fun setMaturityDate(maturityDate: OffsetDateTime?): Builder {
            this.maturityDate = maturityDate
            return this
        }

        public fun setMaturityAmount(maturityAmount: BigDecimal?): Builder {
            this.maturityAmount = maturityAmount
            return this
        }

        public fun setAutoRenewalIndicator(autoRenewalIndicator: Boolean?): Builder {
            this.autoRenewalIndicator = autoRenewalIndicator
            return this
        }

        public fun setInterestPaymentFrequencyUnit(interestPaymentFrequencyUnit: TimeUnit?): Builder {
            this.interestPaymentFrequencyUnit = interestPaymentFrequencyUnit
            return this
        }

        public fun setInterestPaymentFrequencyNumber(interestPaymentFrequencyNumber: BigDecimal?): Builder {
            this.interestPaymentFrequencyNumber = interestPaymentFrequencyNumber
            return this
        }

        public fun setCreditAccount(creditAccount: Boolean?): Builder {
            this.creditAccount = creditAccount
            return this
        }

        public fun setDebitAccount(debitAccount: Boolean?): Builder {
            this.debitAccount = debitAccount
            return this
        }

        public fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        public fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        public fun setExternalTransferAllowed(externalTransferAllowed: Boolean?): Builder {
            this.externalTransferAllowed = externalTransferAllowed
            return this
        }

        public fun setCrossCurrencyAllowed(crossCurrencyAllowed: Boolean?): Builder {
            this.crossCurrencyAllowed = crossCurrencyAllowed
            return this
        }

        public fun setProductKindName(productKindName: String?): Builder {
            this.productKindName = productKindName
            return this
        }

        public fun setProductTypeName(productTypeName: String?): Builder {
            this.productTypeName = productTypeName
            return this
        }

        public fun setBankAlias(bankAlias: String?): Builder {
            this.bankAlias = bankAlias
            return this
        }

        public fun setSourceId(sourceId: String?): Builder {
            this.sourceId = sourceId
            return this
        }

        public fun setVisible(visible: Boolean?): Builder {
            this.visible = visible
            return this
        }

        public fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?): Builder {
            this.accountOpeningDate = accountOpeningDate
            return this
        }

        public fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?): Builder {
            this.lastUpdateDate = lastUpdateDate
            return this
        }

        public fun setUserPreferences(userPreferences: UserPreferences?): Builder {
            this.userPreferences = userPreferences
            return this
        }

        public fun setState(state: StateItem?): Builder {
            this.state = state
            return this
        }

        public fun setParentId(parentId: String?): Builder {
            this.parentId = parentId
            return this
        }

        /**
         * Passing null clears the list. An empty list stays a non-null value that equals and
         * toString treat differently from null, printing [] instead of null.
         */
        public fun setSubArrangements(subArrangements: List<BaseProduct>?): Builder {
            this.subArrangements = subArrangements
            return this
        }

        public fun setFinancialInstitutionId(financialInstitutionId: Long?): Builder {
            this.financialInstitutionId = financialInstitutionId
            return this
        }

        public fun setLastSyncDate(lastSyncDate: OffsetDateTime?): Builder {
            this.lastSyncDate = lastSyncDate
            return this
        }

        /**
         * The same null-versus-empty rule as subArrangements applies: an empty map prints {} and
         * is not equal to an account whose additions is null.
         */
        public fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        /**
         * Passes every builder value into a new GeneralAccount by name. The !! on debitCardsItems
         * throws a NullPointerException if that value was never set, so the failure surfaces here
         * rather than at a setter; all other values may be null. The builder keeps its values
         * afterwards. Calling build() twice without changes gives two distinct instances that are
         * equal and share a hashCode.
         */
        public fun build(): GeneralAccount = GeneralAccount(
            debitCardsItems = debitCardsItems!!,
            bookedBalance = bookedBalance,
            availableBalance = availableBalance,
            creditLimit = creditLimit,
            IBAN = IBAN,
            BBAN = BBAN,
            BIC = BIC,
            currency = currency,
            urgentTransferAllowed = urgentTransferAllowed,
            bankBranchCode = bankBranchCode,
            accountInterestRate = accountInterestRate,
            valueDateBalance = valueDateBalance,
            creditLimitUsage = creditLimitUsage,
            creditLimitInterestRate = creditLimitInterestRate,
            creditLimitExpiryDate = creditLimitExpiryDate,
            accruedInterest = accruedInterest,
            startDate = startDate,
            minimumRequiredBalance = minimumRequiredBalance,
            accountHolderAddressLine1 = accountHolderAddressLine1,
            accountHolderAddressLine2 = accountHolderAddressLine2,
            accountHolderStreetName = accountHolderStreetName,
            town = town,
            postCode = postCode,
            countrySubDivision = countrySubDivision,
            accountHolderNames = accountHolderNames,
            accountHolderCountry = accountHolderCountry,
            number = number,
            cardNumber = cardNumber,
            creditCardAccountNumber = creditCardAccountNumber,
            validThru = validThru,
            applicableInterestRate = applicableInterestRate,
            remainingCredit = remainingCredit,
            outstandingPayment = outstandingPayment,
            minimumPayment = minimumPayment,
            minimumPaymentDueDate = minimumPaymentDueDate,
            currentInvestmentValue = currentInvestmentValue,
            productNumber = productNumber,
            principalAmount = principalAmount,
            termUnit = termUnit,
            termNumber = termNumber,
            outstandingPrincipalAmount = outstandingPrincipalAmount,
            monthlyInstalmentAmount = monthlyInstalmentAmount,
            amountInArrear = amountInArrear,
            interestSettlementAccount = interestSettlementAccount,
            maturityDate = maturityDate,
            maturityAmount = maturityAmount,
            autoRenewalIndicator = autoRenewalIndicator,
            interestPaymentFrequencyUnit = interestPaymentFrequencyUnit,
            interestPaymentFrequencyNumber = interestPaymentFrequencyNumber,
            creditAccount = creditAccount,
            debitAccount = debitAccount,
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
