/*
 * Models one account arrangement as an immutable value with Moshi JSON mapping and Android
 * Parcelable support, plus a mutable Builder and a block-taking factory function. Each property's
 * JSON key comes from its @Json annotation, and Moshi codegen produces the adapter. id, productId
 * and currency are non-null with no default, so that adapter requires them; every other property
 * defaults to null. equals, hashCode and toString are written by hand over the constructor
 * properties, so a new property must be added to all three, to the Builder and to build. Parcelize
 * derives the parcel code from the primary constructor.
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
 * Represents an Account Arrangement
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class AccountArrangementItem(

    @Json(name = "id")
    val id: String,

    @Json(name = "productId")
    val productId: String,

    @Json(name = "productKindName")
    val productKindName: String? = null,

    @Json(name = "visible")
    val visible: Boolean? = null,

    @Json(name = "legalEntityIds")
    val legalEntityIds: Set<String>? = null,

    @Json(name = "productTypeName")
    val productTypeName: String? = null,

    @Json(name = "externalLegalEntityId")
    val externalLegalEntityId: String? = null,

    @Json(name = "externalProductId")
    val externalProductId: String? = null,

    @Json(name = "externalArrangementId")
    val externalArrangementId: String? = null,

    @Json(name = "userPreferences")
    val userPreferences: AccountUserPreferences? = null,

    @Json(name = "product")
    val product: ExternalProductItem? = null,

    @Json(name = "state")
    val state: StateItem? = null,

    @Json(name = "parentId")
    val parentId: String? = null,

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
    val additions: Map<String, String>? = null

) : Parcelable {

    // Compares properties one at a time in constructor order and stops at the first difference.
    // BigDecimal properties use BigDecimal.equals, which also compares scale, so a bookedBalance
    // of 10.0 against 10.00 makes two items unequal. OffsetDateTime.equals also compares the
    // offset, so the same instant stored with two different offsets is unequal too.
    override fun equals(other: Any?): Boolean {
        // The class is final, so this check accepts only this exact type, which keeps equality
        // symmetric; it also rejects null and smart-casts other for the chain below.
        if (other !is AccountArrangementItem) return false
        // Sets, maps and nested models compare through their own equals; a Set matches members
        // regardless of iteration order.
        return id == other.id &&
            productId == other.productId &&
            productKindName == other.productKindName &&
            visible == other.visible &&
            legalEntityIds == other.legalEntityIds &&
            productTypeName == other.productTypeName &&
            externalLegalEntityId == other.externalLegalEntityId &&
            externalProductId == other.externalProductId &&
            externalArrangementId == other.externalArrangementId &&
            userPreferences == other.userPreferences &&
            product == other.product &&
            state == other.state &&
            parentId == other.parentId &&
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

    // Passes the same properties as equals, in the same order, to Objects.hash. That starts at 1
    // and, for each value, computes 31 * result + hashCode, counting null as 0. For two values a
    // and b the result is 31 * (31 + h(a)) + h(b). Sharing equals' property list keeps the two
    // consistent as long as each property type keeps that contract. Every call allocates a fresh
    // argument array and recomputes the hash; nothing is cached.
    override fun hashCode(): Int = Objects.hash(
        id,
        productId,
        productKindName,
        visible,
        legalEntityIds,
        productTypeName,
        externalLegalEntityId,
        externalProductId,
        externalArrangementId,
        userPreferences,
        product,
        state,
        parentId,
        currency,
        name,
        bookedBalance,
        availableBalance,
        creditLimit,
        IBAN,
        BBAN,
        BIC,
        externalTransferAllowed,
        urgentTransferAllowed,
        accruedInterest,
        number,
        principalAmount,
        currentInvestmentValue,
        productNumber,
        bankBranchCode,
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
        debitCards,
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
        bankAlias,
        sourceId,
        externalStateId,
        externalParentId,
        financialInstitutionId,
        lastSyncDate,
        additions
    )

    // Lists the properties as name=value pairs separated by commas with no spaces. Nested objects,
    // sets and maps print through their own toString, and null shows as the text null. Any log of
    // an instance therefore contains the IBAN, BBAN, card number and holder address values as
    // stored.
    override fun toString(): String =
        "AccountArrangementItem(id=$id,productId=$productId,productKindName=$productKindName," +
            "visible=$visible,legalEntityIds=$legalEntityIds,productTypeName=$productTypeName," +
            "externalLegalEntityId=$externalLegalEntityId,externalProductId=$externalProductId," +
            "externalArrangementId=$externalArrangementId,userPreferences=$userPreferences," +
            "product=$product,state=$state,parentId=$parentId,currency=$currency,name=$name," +
            "bookedBalance=$bookedBalance,availableBalance=$availableBalance,creditLimit=$creditLimit," +
            "IBAN=$IBAN,BBAN=$BBAN,BIC=$BIC,externalTransferAllowed=$externalTransferAllowed," +
            "urgentTransferAllowed=$urgentTransferAllowed,accruedInterest=$accruedInterest," +
            "number=$number,principalAmount=$principalAmount,currentInvestmentValue=$currentInvestmentValue," +
            "productNumber=$productNumber,bankBranchCode=$bankBranchCode," +
            "accountOpeningDate=$accountOpeningDate,accountInterestRate=$accountInterestRate," +
            "valueDateBalance=$valueDateBalance,creditLimitUsage=$creditLimitUsage," +
            "creditLimitInterestRate=$creditLimitInterestRate,creditLimitExpiryDate=$creditLimitExpiryDate," +
            "startDate=$startDate,termUnit=$termUnit,termNumber=$termNumber," +
            "interestPaymentFrequencyUnit=$interestPaymentFrequencyUnit," +
            "interestPaymentFrequencyNumber=$interestPaymentFrequencyNumber," +
            "maturityDate=$maturityDate,maturityAmount=$maturityAmount," +
            "autoRenewalIndicator=$autoRenewalIndicator,interestSettlementAccount=$interestSettlementAccount," +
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
            "financialInstitutionId=$financialInstitutionId,lastSyncDate=$lastSyncDate," +
            "additions=$additions)"

    // Mutable holder for assembling an AccountArrangementItem step by step. Every property here is
    // nullable, even the three required ones, so values can be filled in any order and the
    // requirement is enforced only in build. Kotlin code assigns the properties directly, while
    // Java code uses the fluent setX methods, each of which stores one value and returns this same
    // Builder so calls chain. build reads the current values and leaves them in place, so one
    // Builder can produce several items.
    public class Builder {
        @set:JvmSynthetic
        public var id: String? = null
        @set:JvmSynthetic
        public var productId: String? = null
        @set:JvmSynthetic
        public var productKindName: String? = null
        @set:JvmSynthetic
        public var visible: Boolean? = null
        /**
         * Stored as given, and build hands this same Set reference to the item. Later changes to a
         * mutable set passed in show up in the built item and in its equals and hashCode.
         */
        @set:JvmSynthetic
        public var legalEntityIds: Set<String>? = null
        @set:JvmSynthetic
        public var productTypeName: String? = null
        @set:JvmSynthetic
        public var externalLegalEntityId: String? = null
        @set:JvmSynthetic
        public var externalProductId: String? = null
        @set:JvmSynthetic
        public var externalArrangementId: String? = null
        /**
         * Nested models are kept by reference and compared in the item through their own equals.
         */
        @set:JvmSynthetic
        public var userPreferences: AccountUserPreferences? = null
        @set:JvmSynthetic
        public var product: ExternalProductItem? = null
        @set:JvmSynthetic
        public var state: StateItem? = null
        @set:JvmSynthetic
        public var parentId: String? = null
        /**
         * Required like id and productId: build applies !! to it, so leaving it null throws
         * NullPointerException there.
         */
        @set:JvmSynthetic
        public var currency: String? = null
        @set:JvmSynthetic
        public var name: String? = null
        /**
         * BigDecimal values keep the scale they were created with, so BigDecimal("5") and
         * BigDecimal("5.00") stored here later make built items compare unequal.
         */
        @set:JvmSynthetic
        public var bookedBalance: BigDecimal? = null
        @set:JvmSynthetic
        public var availableBalance: BigDecimal? = null
        @set:JvmSynthetic
        public var creditLimit: BigDecimal? = null
        /**
         * The upper-case name gives Java the getter getIBAN, and the JSON key must be exactly
         * "IBAN".
         */
        @set:JvmSynthetic
        public var IBAN: String? = null
        @set:JvmSynthetic
        public var BBAN: String? = null
        @set:JvmSynthetic
        public var BIC: String? = null
        @set:JvmSynthetic
        public var externalTransferAllowed: Boolean? = null
        @set:JvmSynthetic
        public var urgentTransferAllowed: Boolean? = null
        @set:JvmSynthetic
        public var accruedInterest: BigDecimal? = null
        @set:JvmSynthetic
        public var number: String? = null
        @set:JvmSynthetic
        public var principalAmount: BigDecimal? = null
        @set:JvmSynthetic
        public var currentInvestmentValue: BigDecimal? = null
        @set:JvmSynthetic
        public var productNumber: String? = null
        @set:JvmSynthetic
        public var bankBranchCode: String? = null
        /**
         * OffsetDateTime keeps the offset it was created with; the built item's equals compares
         * that offset, not just the instant.
         */
        @set:JvmSynthetic
        public var accountOpeningDate: OffsetDateTime? = null
        @set:JvmSynthetic
        public var accountInterestRate: BigDecimal? = null
        @set:JvmSynthetic
        public var valueDateBalance: BigDecimal? = null
        @set:JvmSynthetic
        public var creditLimitUsage: BigDecimal? = null
        @set:JvmSynthetic
        public var creditLimitInterestRate: BigDecimal? = null
        @set:JvmSynthetic
        public var creditLimitExpiryDate: OffsetDateTime? = null
        @set:JvmSynthetic
        public var startDate: OffsetDateTime? = null
        /**
         * termUnit and termNumber are set independently, and nothing here requires both to be
         * present together; the same holds for interestPaymentFrequencyUnit and
         * interestPaymentFrequencyNumber.
         */
        @set:JvmSynthetic
        public var termUnit: TimeUnit? = null
        @set:JvmSynthetic
        public var termNumber: BigDecimal? = null
        @set:JvmSynthetic
        public var interestPaymentFrequencyUnit: TimeUnit? = null
        @set:JvmSynthetic
        public var interestPaymentFrequencyNumber: BigDecimal? = null
        @set:JvmSynthetic
        public var maturityDate: OffsetDateTime? = null
        @set:JvmSynthetic
        public var maturityAmount: BigDecimal? = null
        @set:JvmSynthetic
        public var autoRenewalIndicator: Boolean? = null
        @set:JvmSynthetic
        public var interestSettlementAccount: String? = null
        @set:JvmSynthetic
        public var outstandingPrincipalAmount: BigDecimal? = null
        @set:JvmSynthetic
        public var monthlyInstalmentAmount: BigDecimal? = null
        @set:JvmSynthetic
        public var amountInArrear: BigDecimal? = null
        @set:JvmSynthetic
        public var minimumRequiredBalance: BigDecimal? = null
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
        public var totalInvestmentValue: BigDecimal? = null
        /**
         * Passed to the item by reference like legalEntityIds. Membership follows DebitCardItem's
         * own equals within whatever Set the caller supplied.
         */
        @set:JvmSynthetic
        public var debitCards: Set<DebitCardItem>? = null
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
        public var creditAccount: Boolean? = null
        @set:JvmSynthetic
        public var debitAccount: Boolean? = null
        @set:JvmSynthetic
        public var lastUpdateDate: OffsetDateTime? = null
        @set:JvmSynthetic
        public var bankAlias: String? = null
        @set:JvmSynthetic
        public var sourceId: String? = null
        @set:JvmSynthetic
        public var externalStateId: String? = null
        @set:JvmSynthetic
        public var externalParentId: String? = null
        /**
         * A boxed Long, so an unset value stays null in the built item rather than becoming 0.
         */
        @set:JvmSynthetic
        public var financialInstitutionId: Long? = null
        @set:JvmSynthetic
        public var lastSyncDate: OffsetDateTime? = null
        /**
         * Declared with non-null String values, and passed to the item by reference like the sets
         * above.
         */
        @set:JvmSynthetic
        public var additions: Map<String, String>? = null

        /**
         * The parameter is non-null String, so Kotlin's parameter check makes a Java call
         * setId(null) throw NullPointerException at once. The property itself stays nullable until
         * build checks it; setProductId and setCurrency behave the same way.
         */
        public fun setId(id: String): Builder = apply { this.id = id }
        public fun setProductId(productId: String): Builder = apply { this.productId = productId }
        /**
         * Optional setters accept null, so passing null clears a value set earlier, and the last
         * call for a property wins.
         */
        public fun setProductKindName(productKindName: String?): Builder =
            apply { this.productKindName = productKindName }

        /**
         * visible is a three-state Boolean?: null means not set and compares unequal to false in
         * equals.
         */
        public fun setVisible(visible: Boolean?): Builder = apply { this.visible = visible }
        public fun setLegalEntityIds(legalEntityIds: Set<String>?): Builder =
            apply { this.legalEntityIds = legalEntityIds }

        public fun setProductTypeName(productTypeName: String?): Builder =
            apply { this.productTypeName = productTypeName }

        public fun setExternalLegalEntityId(externalLegalEntityId: String?): Builder =
            apply { this.externalLegalEntityId = externalLegalEntityId }

        public fun setExternalProductId(externalProductId: String?): Builder =
            apply { this.externalProductId = externalProductId }

        public fun setExternalArrangementId(externalArrangementId: String?): Builder =
            apply { this.externalArrangementId = externalArrangementId }

        public fun setUserPreferences(userPreferences: AccountUserPreferences?): Builder =
            apply { this.userPreferences = userPreferences }

        public fun setProduct(product: ExternalProductItem?): Builder = apply { this.product = product }
        public fun setState(state: StateItem?): Builder = apply { this.state = state }
        public fun setParentId(parentId: String?): Builder = apply { this.parentId = parentId }
        /**
         * Unlike the optional setters, this cannot clear currency back to null.
         */
        public fun setCurrency(currency: String): Builder = apply { this.currency = currency }
        public fun setName(name: String?): Builder = apply { this.name = name }
        public fun setBookedBalance(bookedBalance: BigDecimal?): Builder =
            apply { this.bookedBalance = bookedBalance }

        public fun setAvailableBalance(availableBalance: BigDecimal?): Builder =
            apply { this.availableBalance = availableBalance }

        public fun setCreditLimit(creditLimit: BigDecimal?): Builder = apply { this.creditLimit = creditLimit }
        public fun setIBAN(IBAN: String?): Builder = apply { this.IBAN = IBAN }
        public fun setBBAN(BBAN: String?): Builder = apply { this.BBAN = BBAN }
        public fun setBIC(BIC: String?): Builder = apply { this.BIC = BIC }
        public fun setExternalTransferAllowed(externalTransferAllowed: Boolean?): Builder =
            apply { this.externalTransferAllowed = externalTransferAllowed }

        public fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?): Builder =
            apply { this.urgentTransferAllowed = urgentTransferAllowed }

        public fun setAccruedInterest(accruedInterest: BigDecimal?): Builder =
            apply { this.accruedInterest = accruedInterest }

        public fun setNumber(number: String?): Builder = apply { this.number = number }
        public fun setPrincipalAmount(principalAmount: BigDecimal?): Builder =
            apply { this.principalAmount = principalAmount }

        public fun setCurrentInvestmentValue(currentInvestmentValue: BigDecimal?): Builder =
            apply { this.currentInvestmentValue = currentInvestmentValue }

        public fun setProductNumber(productNumber: String?): Builder = apply { this.productNumber = productNumber }
        public fun setBankBranchCode(bankBranchCode: String?): Builder =
            apply { this.bankBranchCode = bankBranchCode }

        public fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?): Builder =
            apply { this.accountOpeningDate = accountOpeningDate }

        public fun setAccountInterestRate(accountInterestRate: BigDecimal?): Builder =
            apply { this.accountInterestRate = accountInterestRate }

        public fun setValueDateBalance(valueDateBalance: BigDecimal?): Builder =
            apply { this.valueDateBalance = valueDateBalance }

        public fun setCreditLimitUsage(creditLimitUsage: BigDecimal?): Builder =
            apply { this.creditLimitUsage = creditLimitUsage }

        public fun setCreditLimitInterestRate(creditLimitInterestRate: BigDecimal?): Builder =
            apply { this.creditLimitInterestRate = creditLimitInterestRate }

        public fun setCreditLimitExpiryDate(creditLimitExpiryDate: OffsetDateTime?): Builder =
            apply { this.creditLimitExpiryDate = creditLimitExpiryDate }

        public fun setStartDate(startDate: OffsetDateTime?): Builder = apply { this.startDate = startDate }
        /**
         * Accepts any unit, whether or not termNumber is set.
         */
        public fun setTermUnit(termUnit: TimeUnit?): Builder = apply { this.termUnit = termUnit }
        public fun setTermNumber(termNumber: BigDecimal?): Builder = apply { this.termNumber = termNumber }
        public fun setInterestPaymentFrequencyUnit(interestPaymentFrequencyUnit: TimeUnit?): Builder =
            apply { this.interestPaymentFrequencyUnit = interestPaymentFrequencyUnit }

        public fun setInterestPaymentFrequencyNumber(interestPaymentFrequencyNumber: BigDecimal?): Builder =
            apply { this.interestPaymentFrequencyNumber = interestPaymentFrequencyNumber }

        public fun setMaturityDate(maturityDate: OffsetDateTime?): Builder =
            apply { this.maturityDate = maturityDate }

        public fun setMaturityAmount(maturityAmount: BigDecimal?): Builder =
            apply { this.maturityAmount = maturityAmount }

        public fun setAutoRenewalIndicator(autoRenewalIndicator: Boolean?): Builder =
            apply { this.autoRenewalIndicator = autoRenewalIndicator }

        public fun setInterestSettlementAccount(interestSettlementAccount: String?): Builder =
            apply { this.interestSettlementAccount = interestSettlementAccount }

        public fun setOutstandingPrincipalAmount(outstandingPrincipalAmount: BigDecimal?): Builder =
            apply { this.outstandingPrincipalAmount = outstandingPrincipalAmount }

        public fun setMonthlyInstalmentAmount(monthlyInstalmentAmount: BigDecimal?): Builder =
            apply { this.monthlyInstalmentAmount = monthlyInstalmentAmount }

        public fun setAmountInArrear(amountInArrear: BigDecimal?): Builder =
            apply { this.amountInArrear = amountInArrear }

        public fun setMinimumRequiredBalance(minimumRequiredBalance: BigDecimal?): Builder =
            apply { this.minimumRequiredBalance = minimumRequiredBalance }

        public fun setCreditCardAccountNumber(creditCardAccountNumber: String?): Builder =
            apply { this.creditCardAccountNumber = creditCardAccountNumber }

        public fun setValidThru(validThru: OffsetDateTime?): Builder = apply { this.validThru = validThru }
        public fun setApplicableInterestRate(applicableInterestRate: BigDecimal?): Builder =
            apply { this.applicableInterestRate = applicableInterestRate }

        public fun setRemainingCredit(remainingCredit: BigDecimal?): Builder =
            apply { this.remainingCredit = remainingCredit }

        public fun setOutstandingPayment(outstandingPayment: BigDecimal?): Builder =
            apply { this.outstandingPayment = outstandingPayment }

        public fun setMinimumPayment(minimumPayment: BigDecimal?): Builder =
            apply { this.minimumPayment = minimumPayment }

        public fun setMinimumPaymentDueDate(minimumPaymentDueDate: OffsetDateTime?): Builder =
            apply { this.minimumPaymentDueDate = minimumPaymentDueDate }

        public fun setTotalInvestmentValue(totalInvestmentValue: BigDecimal?): Builder =
            apply { this.totalInvestmentValue = totalInvestmentValue }

        /**
         * Stores the caller's Set without copying it.
         */
        public fun setDebitCards(debitCards: Set<DebitCardItem>?): Builder =
            apply { this.debitCards = debitCards }

        public fun setAccountHolderAddressLine1(accountHolderAddressLine1: String?): Builder =
            apply { this.accountHolderAddressLine1 = accountHolderAddressLine1 }

        public fun setAccountHolderAddressLine2(accountHolderAddressLine2: String?): Builder =
            apply { this.accountHolderAddressLine2 = accountHolderAddressLine2 }

        public fun setAccountHolderStreetName(accountHolderStreetName: String?): Builder =
            apply { this.accountHolderStreetName = accountHolderStreetName }

        public fun setTown(town: String?): Builder = apply { this.town = town }
        public fun setPostCode(postCode: String?): Builder = apply { this.postCode = postCode }
        public fun setCountrySubDivision(countrySubDivision: String?): Builder =
            apply { this.countrySubDivision = countrySubDivision }

        public fun setAccountHolderNames(accountHolderNames: String?): Builder =
            apply { this.accountHolderNames = accountHolderNames }

        public fun setAccountHolderCountry(accountHolderCountry: String?): Builder =
            apply { this.accountHolderCountry = accountHolderCountry }

        public fun setCreditAccount(creditAccount: Boolean?): Builder = apply { this.creditAccount = creditAccount }
        public fun setDebitAccount(debitAccount: Boolean?): Builder = apply { this.debitAccount = debitAccount }
        public fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?): Builder =
            apply { this.lastUpdateDate = lastUpdateDate }

        public fun setBankAlias(bankAlias: String?): Builder = apply { this.bankAlias = bankAlias }
        public fun setSourceId(sourceId: String?): Builder = apply { this.sourceId = sourceId }
        public fun setExternalStateId(externalStateId: String?): Builder =
            apply { this.externalStateId = externalStateId }

        public fun setExternalParentId(externalParentId: String?): Builder =
            apply { this.externalParentId = externalParentId }

        /**
         * A Java primitive long is boxed on the way in, and null is accepted for clearing.
         */
        public fun setFinancialInstitutionId(financialInstitutionId: Long?): Builder =
            apply { this.financialInstitutionId = financialInstitutionId }

        public fun setLastSyncDate(lastSyncDate: OffsetDateTime?): Builder =
            apply { this.lastSyncDate = lastSyncDate }

        /**
         * Last fluent setter; it stores the map reference, and build passes it through unchanged.
         */
        public fun setAdditions(additions: Map<String, String>?): Builder = apply { this.additions = additions }

        /**
         * Creates a new item from the current Builder values on every call, so two calls give
         * equal but distinct objects. The !! on id, productId and currency throws
         * NullPointerException when any of them is still null. Arguments are evaluated in order,
         * so with all three unset the failure comes from id. Optional values pass through
         * unchanged, including null.
         */
        public fun build(): AccountArrangementItem = AccountArrangementItem(
            id = id!!,
            productId = productId!!,
            productKindName = productKindName,
            visible = visible,
            legalEntityIds = legalEntityIds,
            productTypeName = productTypeName,
            externalLegalEntityId = externalLegalEntityId,
            externalProductId = externalProductId,
            externalArrangementId = externalArrangementId,
            userPreferences = userPreferences,
            product = product,
            state = state,
            parentId = parentId,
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
            additions = additions
        )
    }
}


/**
 * Shares the class name, so callers write AccountArrangementItem { id = "a1"; productId = "p1";
 * currency = "USD" } as if calling a constructor with a block. It creates a fresh Builder, runs
 * the block on it as receiver, then calls build. A block that leaves a required property unset
 * therefore throws NullPointerException. Overload resolution tells it apart from the real
 * constructor because its only parameter is a function type.
 */
public fun AccountArrangementItem(initializer: AccountArrangementItem.Builder.() -> Unit): AccountArrangementItem =
        AccountArrangementItem.Builder().apply(initializer).build()
