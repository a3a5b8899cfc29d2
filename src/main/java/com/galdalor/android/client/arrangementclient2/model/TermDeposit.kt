package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * TermDeposit
 *
 * @constructor
 * Creates an instance of [TermDeposit]
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class TermDeposit(
    @Json(name = "bookedBalance") val bookedBalance: String? = null,
    @Json(name = "principalAmount") val principalAmount: BigDecimal? = null,
    @Json(name = "accruedInterest") val accruedInterest: BigDecimal? = null,
    @Json(name = "IBAN") val IBAN: String? = null,
    @Json(name = "BBAN") val BBAN: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "urgentTransferAllowed") val urgentTransferAllowed: Boolean? = null,
    @Json(name = "productNumber") val productNumber: String? = null,
    @Json(name = "accountInterestRate") val accountInterestRate: BigDecimal? = null,
    @Json(name = "startDate") val startDate: OffsetDateTime? = null,
    @Json(name = "termUnit") val termUnit: TimeUnit? = null,
    @Json(name = "termNumber") val termNumber: BigDecimal? = null,
    @Json(name = "maturityDate") val maturityDate: OffsetDateTime? = null,
    @Json(name = "maturityAmount") val maturityAmount: BigDecimal? = null,
    @Json(name = "autoRenewalIndicator") val autoRenewalIndicator: Boolean? = null,
    @Json(name = "interestPaymentFrequencyUnit") val interestPaymentFrequencyUnit: TimeUnit? = null,
    @Json(name = "interestPaymentFrequencyNumber") val interestPaymentFrequencyNumber: BigDecimal? = null,
    @Json(name = "interestSettlementAccount") val interestSettlementAccount: String? = null,
    @Json(name = "valueDateBalance") val valueDateBalance: BigDecimal? = null,
    @Json(name = "accountHolderNames") val accountHolderNames: String? = null,
    @Json(name = "outstandingPrincipalAmount") val outstandingPrincipalAmount: BigDecimal? = null,
    @Json(name = "creditAccount") val creditAccount: Boolean? = null,
    @Json(name = "debitAccount") val debitAccount: Boolean? = null,
    @Json(name = "minimumRequiredBalance") val minimumRequiredBalance: BigDecimal? = null,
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
    @Json(name = "additions") val additions: Map<String, String>? = null
) : Parcelable {
    // A plain class has no generated equals, so without this override two instances decoded from
    // the same JSON would compare by identity and never be equal. All 42 constructor properties
    // take part. A property added to the constructor has to be added here, in hashCode, in
    // toString, in the Builder and in build(), or those will disagree.
    override fun equals(other: Any?): Boolean {
        // Kotlin == on these properties calls equals, not compareTo, so BigDecimal values must
        // match in scale too. For example, BigDecimal("5.0") and BigDecimal("5.00") are unequal
        // here even though compareTo returns 0. OffsetDateTime compares local time and offset, so
        // 12:00+02:00 and 10:00Z name the same instant but make two deposits unequal. The class is
        // final, so the "is TermDeposit" check is enough to keep equals symmetric.
        return other is TermDeposit &&
            this.bookedBalance == other.bookedBalance &&
            this.principalAmount == other.principalAmount &&
            this.accruedInterest == other.accruedInterest &&
            this.IBAN == other.IBAN &&
            this.BBAN == other.BBAN &&
            this.currency == other.currency &&
            this.urgentTransferAllowed == other.urgentTransferAllowed &&
            this.productNumber == other.productNumber &&
            this.accountInterestRate == other.accountInterestRate &&
            this.startDate == other.startDate &&
            this.termUnit == other.termUnit &&
            this.termNumber == other.termNumber &&
            this.maturityDate == other.maturityDate &&
            this.maturityAmount == other.maturityAmount &&
            this.autoRenewalIndicator == other.autoRenewalIndicator &&
            this.interestPaymentFrequencyUnit == other.interestPaymentFrequencyUnit &&
            this.interestPaymentFrequencyNumber == other.interestPaymentFrequencyNumber &&
            this.interestSettlementAccount == other.interestSettlementAccount &&
            this.valueDateBalance == other.valueDateBalance &&
            this.accountHolderNames == other.accountHolderNames &&
            this.outstandingPrincipalAmount == other.outstandingPrincipalAmount &&
            this.creditAccount == other.creditAccount &&
            this.debitAccount == other.debitAccount &&
            this.minimumRequiredBalance == other.minimumRequiredBalance &&
            this.id == other.id &&
            this.name == other.name &&
            this.externalTransferAllowed == other.externalTransferAllowed &&
            this.crossCurrencyAllowed == other.crossCurrencyAllowed &&
            this.productKindName == other.productKindName &&
            this.productTypeName == other.productTypeName &&
            this.bankAlias == other.bankAlias &&
            this.sourceId == other.sourceId &&
            this.visible == other.visible &&
            this.accountOpeningDate == other.accountOpeningDate &&
            this.lastUpdateDate == other.lastUpdateDate &&
            this.userPreferences == other.userPreferences &&
            this.state == other.state &&
            this.parentId == other.parentId &&
            this.subArrangements == other.subArrangements &&
            this.financialInstitutionId == other.financialInstitutionId &&
            this.lastSyncDate == other.lastSyncDate &&
            this.additions == other.additions
    }

    // This must stay in step with equals: every property compared there is hashed here, and
    // nothing else is. Because BigDecimal and OffsetDateTime hash with the same scale and offset
    // rules they use in equals, equal instances always give equal hashes.
    override fun hashCode(): Int {
        // Objects.hash folds the arguments as 31 * result + element.hashCode(), starting from 1,
        // and a null adds 0. For example, Objects.hash(null, x) gives 31 * (31 * 1 + 0) +
        // x.hashCode(), which is 961 + x.hashCode(). Reordering the arguments changes the hash
        // values but keeps them consistent with equals. Each call builds a fresh 42-element array
        // and boxes financialInstitutionId and the Boolean properties.
        return Objects.hash(
            bookedBalance,
            principalAmount,
            accruedInterest,
            IBAN,
            BBAN,
            currency,
            urgentTransferAllowed,
            productNumber,
            accountInterestRate,
            startDate,
            termUnit,
            termNumber,
            maturityDate,
            maturityAmount,
            autoRenewalIndicator,
            interestPaymentFrequencyUnit,
            interestPaymentFrequencyNumber,
            interestSettlementAccount,
            valueDateBalance,
            accountHolderNames,
            outstandingPrincipalAmount,
            creditAccount,
            debitAccount,
            minimumRequiredBalance,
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
            additions
        )
    }

    // Every constructor property is printed in constructor order, with null shown as the word
    // null. Strings are not quoted and the separator is a comma with no space, so a name or
    // accountHolderNames value that contains a comma cannot be split back out of this text.
    override fun toString(): String {
        // An instance built with only id set to "a" prints as
        // TermDeposit(bookedBalance=null,principalAmount=null,...,id=a,...,additions=null).
        // BigDecimal values print through their own toString, so the scale shows, for example
        // 5.00.
        return "TermDeposit(" +
            "bookedBalance=$bookedBalance," +
            "principalAmount=$principalAmount," +
            "accruedInterest=$accruedInterest," +
            "IBAN=$IBAN," +
            "BBAN=$BBAN," +
            "currency=$currency," +
            "urgentTransferAllowed=$urgentTransferAllowed," +
            "productNumber=$productNumber," +
            "accountInterestRate=$accountInterestRate," +
            "startDate=$startDate," +
            "termUnit=$termUnit," +
            "termNumber=$termNumber," +
            "maturityDate=$maturityDate," +
            "maturityAmount=$maturityAmount," +
            "autoRenewalIndicator=$autoRenewalIndicator," +
            "interestPaymentFrequencyUnit=$interestPaymentFrequencyUnit," +
            "interestPaymentFrequencyNumber=$interestPaymentFrequencyNumber," +
            "interestSettlementAccount=$interestSettlementAccount," +
            "valueDateBalance=$valueDateBalance," +
            "accountHolderNames=$accountHolderNames," +
            "outstandingPrincipalAmount=$outstandingPrincipalAmount," +
            "creditAccount=$creditAccount," +
            "debitAccount=$debitAccount," +
            "minimumRequiredBalance=$minimumRequiredBalance," +
            "id=$id," +
            "name=$name," +
            "externalTransferAllowed=$externalTransferAllowed," +
            "crossCurrencyAllowed=$crossCurrencyAllowed," +
            "productKindName=$productKindName," +
            "productTypeName=$productTypeName," +
            "bankAlias=$bankAlias," +
            "sourceId=$sourceId," +
            "visible=$visible," +
            "accountOpeningDate=$accountOpeningDate," +
            "lastUpdateDate=$lastUpdateDate," +
            "userPreferences=$userPreferences," +
            "state=$state," +
            "parentId=$parentId," +
            "subArrangements=$subArrangements," +
            "financialInstitutionId=$financialInstitutionId," +
            "lastSyncDate=$lastSyncDate," +
            "additions=$additions" +
            ")"
    }

    /**
     * Builder class for building instances of [TermDeposit]
     *
     */
    public class Builder() {

        /**
         * Applies [accountHolderNames] to the future instance of [TermDeposit].
         *
         */
        public var accountHolderNames: String? = null

        /**
         * Applies [accountInterestRate] to the future instance of [TermDeposit].
         *
         */
        public var accountInterestRate: BigDecimal? = null

        /**
         * Applies [accountOpeningDate] to the future instance of [TermDeposit].
         *
         */
        public var accountOpeningDate: OffsetDateTime? = null

        /**
         * Applies [accruedInterest] to the future instance of [TermDeposit].
         *
         */
        public var accruedInterest: BigDecimal? = null

        /**
         * Applies [additions] to the future instance of [TermDeposit].
         *
         */
        public var additions: Map<String, String>? = null

        /**
         * Applies [autoRenewalIndicator] to the future instance of [TermDeposit].
         *
         */
        public var autoRenewalIndicator: Boolean? = null

        /**
         * Applies [BBAN] to the future instance of [TermDeposit].
         *
         */
        public var BBAN: String? = null

        /**
         * Applies [bankAlias] to the future instance of [TermDeposit].
         *
         */
        public var bankAlias: String? = null

        /**
         * Applies [bookedBalance] to the future instance of [TermDeposit].
         *
         */
        public var bookedBalance: String? = null

        /**
         * Applies [creditAccount] to the future instance of [TermDeposit].
         *
         */
        public var creditAccount: Boolean? = null

        /**
         * Applies [crossCurrencyAllowed] to the future instance of [TermDeposit].
         *
         */
        public var crossCurrencyAllowed: Boolean? = null

        /**
         * Applies [currency] to the future instance of [TermDeposit].
         *
         */
        public var currency: String? = null

        /**
         * Applies [debitAccount] to the future instance of [TermDeposit].
         *
         */
        public var debitAccount: Boolean? = null

        /**
         * Applies [externalTransferAllowed] to the future instance of [TermDeposit].
         *
         */
        public var externalTransferAllowed: Boolean? = null

        /**
         * Applies [financialInstitutionId] to the future instance of [TermDeposit].
         *
         */
        public var financialInstitutionId: Long? = null

        /**
         * Applies [IBAN] to the future instance of [TermDeposit].
         *
         */
        public var IBAN: String? = null

        /**
         * Applies [id] to the future instance of [TermDeposit].
         *
         */
        public var id: String? = null

        /**
         * Applies [interestPaymentFrequencyNumber] to the future instance of [TermDeposit].
         *
         */
        public var interestPaymentFrequencyNumber: BigDecimal? = null

        /**
         * Applies [interestPaymentFrequencyUnit] to the future instance of [TermDeposit].
         *
         */
        public var interestPaymentFrequencyUnit: TimeUnit? = null

        /**
         * Applies [interestSettlementAccount] to the future instance of [TermDeposit].
         *
         */
        public var interestSettlementAccount: String? = null

        /**
         * Applies [lastSyncDate] to the future instance of [TermDeposit].
         *
         */
        public var lastSyncDate: OffsetDateTime? = null

        /**
         * Applies [lastUpdateDate] to the future instance of [TermDeposit].
         *
         */
        public var lastUpdateDate: OffsetDateTime? = null

        /**
         * Applies [maturityAmount] to the future instance of [TermDeposit].
         *
         */
        public var maturityAmount: BigDecimal? = null

        /**
         * Applies [maturityDate] to the future instance of [TermDeposit].
         *
         */
        public var maturityDate: OffsetDateTime? = null

        /**
         * Applies [minimumRequiredBalance] to the future instance of [TermDeposit].
         *
         */
        public var minimumRequiredBalance: BigDecimal? = null

        /**
         * Applies [name] to the future instance of [TermDeposit].
         *
         */
        public var name: String? = null

        /**
         * Applies [outstandingPrincipalAmount] to the future instance of [TermDeposit].
         *
         */
        public var outstandingPrincipalAmount: BigDecimal? = null

        /**
         * Applies [parentId] to the future instance of [TermDeposit].
         *
         */
        public var parentId: String? = null

        /**
         * Applies [principalAmount] to the future instance of [TermDeposit].
         *
         */
        public var principalAmount: BigDecimal? = null

        /**
         * Applies [productKindName] to the future instance of [TermDeposit].
         *
         */
        public var productKindName: String? = null

        /**
         * Applies [productNumber] to the future instance of [TermDeposit].
         *
         */
        public var productNumber: String? = null

        /**
         * Applies [productTypeName] to the future instance of [TermDeposit].
         *
         */
        public var productTypeName: String? = null

        /**
         * Applies [sourceId] to the future instance of [TermDeposit].
         *
         */
        public var sourceId: String? = null

        /**
         * Applies [startDate] to the future instance of [TermDeposit].
         *
         */
        public var startDate: OffsetDateTime? = null

        /**
         * Applies [state] to the future instance of [TermDeposit].
         *
         */
        public var state: StateItem? = null

        /**
         * Applies [subArrangements] to the future instance of [TermDeposit].
         *
         */
        public var subArrangements: List<BaseProduct>? = null

        /**
         * Applies [termNumber] to the future instance of [TermDeposit].
         *
         */
        public var termNumber: BigDecimal? = null

        /**
         * Applies [termUnit] to the future instance of [TermDeposit].
         *
         */
        public var termUnit: TimeUnit? = null

        /**
         * Applies [urgentTransferAllowed] to the future instance of [TermDeposit].
         *
         */
        public var urgentTransferAllowed: Boolean? = null

        /**
         * Applies [userPreferences] to the future instance of [TermDeposit].
         *
         */
        public var userPreferences: UserPreferences? = null

        /**
         * Applies [valueDateBalance] to the future instance of [TermDeposit].
         *
         */
        public var valueDateBalance: BigDecimal? = null

        /**
         * Applies [visible] to the future instance of [TermDeposit].
         *
         */
        public var visible: Boolean? = null

        /**
         * Applies [accountHolderNames] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setAccountHolderNames(accountHolderNames: String?): Builder = apply {
            // Each setter only assigns and returns this same Builder, so chained calls all change
            // one object. Passing null is the same as never calling the setter, because every
            // builder field starts at null, just like the constructor default. Calling a setter
            // twice keeps the last value.
            this.accountHolderNames = accountHolderNames
        }

        /**
         * Applies [accountInterestRate] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setAccountInterestRate(accountInterestRate: BigDecimal?): Builder = apply {
            // The rate is stored exactly as given, scale included. Since equals and hashCode are
            // scale-sensitive, callers that want two builds to compare equal have to pass the same
            // scale each time.
            this.accountInterestRate = accountInterestRate
        }

        /**
         * Applies [accountOpeningDate] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?): Builder = apply {
            // The offset is kept as given. Two builders that set the same instant with different
            // offsets produce instances that are not equal.
            this.accountOpeningDate = accountOpeningDate
        }

        /**
         * Applies [accruedInterest] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setAccruedInterest(accruedInterest: BigDecimal?): Builder = apply {
            this.accruedInterest = accruedInterest
        }

        /**
         * Applies [additions] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setAdditions(additions: Map<String, String>?): Builder = apply {
            // The map reference is stored as is, and build() passes the same reference on. If the
            // caller later changes a mutable map passed here, that change shows up in the builder
            // and in every instance already built from it. Map equality ignores entry order.
            this.additions = additions
        }

        /**
         * Applies [autoRenewalIndicator] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setAutoRenewalIndicator(autoRenewalIndicator: Boolean?): Builder = apply {
            // This Boolean has three states. Null stays distinct from false in equals and
            // toString, and nothing here turns null into false.
            this.autoRenewalIndicator = autoRenewalIndicator
        }

        /**
         * Applies [BBAN] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setBBAN(BBAN: String?): Builder = apply {
            // The account number is stored as the exact string given, with no trimming or case
            // change. Values that differ only in spaces or letter case therefore make unequal
            // instances.
            this.BBAN = BBAN
        }

        /**
         * Applies [bankAlias] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setBankAlias(bankAlias: String?): Builder = apply {
            this.bankAlias = bankAlias
        }

        /**
         * Applies [bookedBalance] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setBookedBalance(bookedBalance: String?): Builder = apply {
            // Unlike the other balances, bookedBalance is a String, so its equality is textual.
            // "5.0" and "5.00" differ here for the same reason as with BigDecimal, but no numeric
            // parsing happens.
            this.bookedBalance = bookedBalance
        }

        /**
         * Applies [creditAccount] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setCreditAccount(creditAccount: Boolean?): Builder = apply {
            this.creditAccount = creditAccount
        }

        /**
         * Applies [crossCurrencyAllowed] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setCrossCurrencyAllowed(crossCurrencyAllowed: Boolean?): Builder = apply {
            this.crossCurrencyAllowed = crossCurrencyAllowed
        }

        /**
         * Applies [currency] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setCurrency(currency: String?): Builder = apply {
            this.currency = currency
        }

        /**
         * Applies [debitAccount] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setDebitAccount(debitAccount: Boolean?): Builder = apply {
            this.debitAccount = debitAccount
        }

        /**
         * Applies [externalTransferAllowed] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setExternalTransferAllowed(externalTransferAllowed: Boolean?): Builder = apply {
            this.externalTransferAllowed = externalTransferAllowed
        }

        /**
         * Applies [financialInstitutionId] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setFinancialInstitutionId(financialInstitutionId: Long?): Builder = apply {
            // This is a boxed Long so that an unset value stays null instead of defaulting to 0.
            this.financialInstitutionId = financialInstitutionId
        }

        /**
         * Applies [IBAN] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setIBAN(IBAN: String?): Builder = apply {
            this.IBAN = IBAN
        }

        /**
         * Applies [id] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setId(id: String?): Builder = apply {
            this.id = id
        }

        /**
         * Applies [interestPaymentFrequencyNumber] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setInterestPaymentFrequencyNumber(interestPaymentFrequencyNumber: BigDecimal?): Builder =
            apply {
                // Nothing here requires interestPaymentFrequencyNumber and
                // interestPaymentFrequencyUnit to be set together. build() accepts either one
                // alone, and it accepts zero, negative or fractional numbers.
                this.interestPaymentFrequencyNumber = interestPaymentFrequencyNumber
            }

        /**
         * Applies [interestPaymentFrequencyUnit] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setInterestPaymentFrequencyUnit(interestPaymentFrequencyUnit: TimeUnit?): Builder = apply {
            this.interestPaymentFrequencyUnit = interestPaymentFrequencyUnit
        }

        /**
         * Applies [interestSettlementAccount] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setInterestSettlementAccount(interestSettlementAccount: String?): Builder = apply {
            this.interestSettlementAccount = interestSettlementAccount
        }

        /**
         * Applies [lastSyncDate] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setLastSyncDate(lastSyncDate: OffsetDateTime?): Builder = apply {
            this.lastSyncDate = lastSyncDate
        }

        /**
         * Applies [lastUpdateDate] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?): Builder = apply {
            this.lastUpdateDate = lastUpdateDate
        }

        /**
         * Applies [maturityAmount] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setMaturityAmount(maturityAmount: BigDecimal?): Builder = apply {
            this.maturityAmount = maturityAmount
        }

        /**
         * Applies [maturityDate] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setMaturityDate(maturityDate: OffsetDateTime?): Builder = apply {
            // No check ties maturityDate to startDate. build() accepts a maturity before the
            // start, or either date alone.
            this.maturityDate = maturityDate
        }

        /**
         * Applies [minimumRequiredBalance] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setMinimumRequiredBalance(minimumRequiredBalance: BigDecimal?): Builder = apply {
            this.minimumRequiredBalance = minimumRequiredBalance
        }

        /**
         * Applies [name] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setName(name: String?): Builder = apply {
            this.name = name
        }

        /**
         * Applies [outstandingPrincipalAmount] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setOutstandingPrincipalAmount(outstandingPrincipalAmount: BigDecimal?): Builder = apply {
            this.outstandingPrincipalAmount = outstandingPrincipalAmount
        }

        /**
         * Applies [parentId] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setParentId(parentId: String?): Builder = apply {
            this.parentId = parentId
        }

        /**
         * Applies [principalAmount] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setPrincipalAmount(principalAmount: BigDecimal?): Builder = apply {
            this.principalAmount = principalAmount
        }

        /**
         * Applies [productKindName] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setProductKindName(productKindName: String?): Builder = apply {
            this.productKindName = productKindName
        }

        /**
         * Applies [productNumber] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setProductNumber(productNumber: String?): Builder = apply {
            this.productNumber = productNumber
        }

        /**
         * Applies [productTypeName] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setProductTypeName(productTypeName: String?): Builder = apply {
            this.productTypeName = productTypeName
        }

        /**
         * Applies [sourceId] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setSourceId(sourceId: String?): Builder = apply {
            this.sourceId = sourceId
        }

        /**
         * Applies [startDate] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setStartDate(startDate: OffsetDateTime?): Builder = apply {
            this.startDate = startDate
        }

        /**
         * Applies [state] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setState(state: StateItem?): Builder = apply {
            this.state = state
        }

        /**
         * Applies [subArrangements] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setSubArrangements(subArrangements: List<BaseProduct>?): Builder = apply {
            // The list reference is stored without a copy. Equality compares elements pairwise in
            // order, so the same sub-arrangements in a different order make the instances unequal.
            this.subArrangements = subArrangements
        }

        /**
         * Applies [termNumber] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setTermNumber(termNumber: BigDecimal?): Builder = apply {
            // termNumber is a BigDecimal, so fractional and negative values pass through
            // unchanged. Pairing it with termUnit is left to the caller.
            this.termNumber = termNumber
        }

        /**
         * Applies [termUnit] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setTermUnit(termUnit: TimeUnit?): Builder = apply {
            this.termUnit = termUnit
        }

        /**
         * Applies [urgentTransferAllowed] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?): Builder = apply {
            this.urgentTransferAllowed = urgentTransferAllowed
        }

        /**
         * Applies [userPreferences] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setUserPreferences(userPreferences: UserPreferences?): Builder = apply {
            this.userPreferences = userPreferences
        }

        /**
         * Applies [valueDateBalance] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setValueDateBalance(valueDateBalance: BigDecimal?): Builder = apply {
            this.valueDateBalance = valueDateBalance
        }

        /**
         * Applies [visible] to the future instance of [TermDeposit].
         *
         * @return This [Builder].
         */
        public fun setVisible(visible: Boolean?): Builder = apply {
            this.visible = visible
        }

        /**
         * Returns a new instance of [TermDeposit] with the specified parameters.
         *
         * @return An instance of [TermDeposit].
         */
        public fun build(): TermDeposit = TermDeposit(
            bookedBalance = this.bookedBalance,
            principalAmount = this.principalAmount,
            accruedInterest = this.accruedInterest,
            IBAN = this.IBAN,
            BBAN = this.BBAN,
            currency = this.currency,
            urgentTransferAllowed = this.urgentTransferAllowed,
            productNumber = this.productNumber,
            accountInterestRate = this.accountInterestRate,
            startDate = this.startDate,
            termUnit = this.termUnit,
            termNumber = this.termNumber,
            maturityDate = this.maturityDate,
            maturityAmount = this.maturityAmount,
            autoRenewalIndicator = this.autoRenewalIndicator,
            interestPaymentFrequencyUnit = this.interestPaymentFrequencyUnit,
            interestPaymentFrequencyNumber = this.interestPaymentFrequencyNumber,
            interestSettlementAccount = this.interestSettlementAccount,
            valueDateBalance = this.valueDateBalance,
            accountHolderNames = this.accountHolderNames,
            outstandingPrincipalAmount = this.outstandingPrincipalAmount,
            creditAccount = this.creditAccount,
            debitAccount = this.debitAccount,
            minimumRequiredBalance = this.minimumRequiredBalance,
            id = this.id,
            name = this.name,
            externalTransferAllowed = this.externalTransferAllowed,
            crossCurrencyAllowed = this.crossCurrencyAllowed,
            productKindName = this.productKindName,
            productTypeName = this.productTypeName,
            bankAlias = this.bankAlias,
            sourceId = this.sourceId,
            visible = this.visible,
            accountOpeningDate = this.accountOpeningDate,
            lastUpdateDate = this.lastUpdateDate,
            userPreferences = this.userPreferences,
            state = this.state,
            parentId = this.parentId,
            subArrangements = this.subArrangements,
            financialInstitutionId = this.financialInstitutionId,
            lastSyncDate = this.lastSyncDate,
            additions = this.additions
        )
    }
}

/**
 * @param initializer Use this lambda function to build an object of [TermDeposit].
 *
 * @see TermDeposit.Builder
 */
public fun TermDeposit(initializer: TermDeposit.Builder.() -> Unit): TermDeposit =
    TermDeposit.Builder().apply(initializer).build()
