/*
 * Holds one savings account record as an immutable value in which every property is optional. The
 * record moves between three forms. JSON goes through the Moshi adapter that @JsonClass requests
 * from code generation. Android Parcels go through writeToParcel and the CREATOR in the companion
 * object. Kotlin and Java code go through Builder and the top-level SavingsAccount function.
 * writeToParcel and createFromParcel share a field order that nothing enforces, so they must
 * change together. Adding a property means touching the constructor, equals, hashCode, toString,
 * both parcel methods, the Builder fields and accessors, and build.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Objects

@JsonClass(generateAdapter = true)
class SavingsAccount(
    @Json(name = "bookedBalance") val bookedBalance: String? = null,
    @Json(name = "availableBalance") val availableBalance: String? = null,
    @Json(name = "accruedInterest") val accruedInterest: BigDecimal? = null,
    @Json(name = "IBAN") val IBAN: String? = null,
    @Json(name = "BBAN") val BBAN: String? = null,
    @Json(name = "BIC") val BIC: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "urgentTransferAllowed") val urgentTransferAllowed: Boolean? = null,
    @Json(name = "bankBranchCode") val bankBranchCode: String? = null,
    @Json(name = "accountInterestRate") val accountInterestRate: BigDecimal? = null,
    @Json(name = "minimumRequiredBalance") val minimumRequiredBalance: BigDecimal? = null,
    @Json(name = "startDate") val startDate: OffsetDateTime? = null,
    @Json(name = "termUnit") val termUnit: TimeUnit? = null,
    @Json(name = "termNumber") val termNumber: BigDecimal? = null,
    @Json(name = "maturityDate") val maturityDate: OffsetDateTime? = null,
    @Json(name = "maturityAmount") val maturityAmount: BigDecimal? = null,
    @Json(name = "autoRenewalIndicator") val autoRenewalIndicator: Boolean? = null,
    @Json(name = "interestPaymentFrequencyUnit") val interestPaymentFrequencyUnit: TimeUnit? = null,
    @Json(name = "interestPaymentFrequencyNumber") val interestPaymentFrequencyNumber: BigDecimal? = null,
    @Json(name = "principalAmount") val principalAmount: BigDecimal? = null,
    @Json(name = "interestSettlementAccount") val interestSettlementAccount: String? = null,
    @Json(name = "accountHolderNames") val accountHolderNames: String? = null,
    @Json(name = "valueDateBalance") val valueDateBalance: BigDecimal? = null,
    @Json(name = "accountHolderAddressLine1") val accountHolderAddressLine1: String? = null,
    @Json(name = "accountHolderAddressLine2") val accountHolderAddressLine2: String? = null,
    @Json(name = "accountHolderStreetName") val accountHolderStreetName: String? = null,
    @Json(name = "town") val town: String? = null,
    @Json(name = "postCode") val postCode: String? = null,
    @Json(name = "countrySubDivision") val countrySubDivision: String? = null,
    @Json(name = "accountHolderCountry") val accountHolderCountry: String? = null,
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
    @Json(name = "additions") val additions: Map<String, String>? = null
) : Parcelable {

    // Compares property by property with ==, so null matches only null. Each type's own equals
    // decides the rest. BigDecimal 1.0 and 1.00 differ because scale counts. OffsetDateTime values
    // for the same instant with offsets +01:00 and Z differ. subArrangements must match in order,
    // while additions match regardless of key order.
    override fun equals(other: Any?): Boolean {
        // Any other type, null included, falls through to false. The class is final, so no
        // subclass instance can reach this branch.
        if (other is SavingsAccount) {
            return bookedBalance == (other).bookedBalance &&
                    availableBalance == (other).availableBalance &&
                    accruedInterest == (other).accruedInterest &&
                    IBAN == (other).IBAN &&
                    BBAN == (other).BBAN &&
                    BIC == (other).BIC &&
                    currency == (other).currency &&
                    urgentTransferAllowed == (other).urgentTransferAllowed &&
                    bankBranchCode == (other).bankBranchCode &&
                    accountInterestRate == (other).accountInterestRate &&
                    minimumRequiredBalance == (other).minimumRequiredBalance &&
                    startDate == (other).startDate &&
                    termUnit == (other).termUnit &&
                    termNumber == (other).termNumber &&
                    maturityDate == (other).maturityDate &&
                    maturityAmount == (other).maturityAmount &&
                    autoRenewalIndicator == (other).autoRenewalIndicator &&
                    interestPaymentFrequencyUnit == (other).interestPaymentFrequencyUnit &&
                    interestPaymentFrequencyNumber == (other).interestPaymentFrequencyNumber &&
                    principalAmount == (other).principalAmount &&
                    interestSettlementAccount == (other).interestSettlementAccount &&
                    accountHolderNames == (other).accountHolderNames &&
                    valueDateBalance == (other).valueDateBalance &&
                    accountHolderAddressLine1 == (other).accountHolderAddressLine1 &&
                    accountHolderAddressLine2 == (other).accountHolderAddressLine2 &&
                    accountHolderStreetName == (other).accountHolderStreetName &&
                    town == (other).town &&
                    postCode == (other).postCode &&
                    countrySubDivision == (other).countrySubDivision &&
                    accountHolderCountry == (other).accountHolderCountry &&
                    creditAccount == (other).creditAccount &&
                    debitAccount == (other).debitAccount &&
                    id == (other).id &&
                    name == (other).name &&
                    externalTransferAllowed == (other).externalTransferAllowed &&
                    crossCurrencyAllowed == (other).crossCurrencyAllowed &&
                    productKindName == (other).productKindName &&
                    productTypeName == (other).productTypeName &&
                    bankAlias == (other).bankAlias &&
                    sourceId == (other).sourceId &&
                    visible == (other).visible &&
                    accountOpeningDate == (other).accountOpeningDate &&
                    lastUpdateDate == (other).lastUpdateDate &&
                    userPreferences == (other).userPreferences &&
                    state == (other).state &&
                    parentId == (other).parentId &&
                    subArrangements == (other).subArrangements &&
                    financialInstitutionId == (other).financialInstitutionId &&
                    lastSyncDate == (other).lastSyncDate &&
                    additions == (other).additions
        }
        // Reached only when other is not a SavingsAccount.
        return false
    }

    override fun hashCode(): Int {
        // Hashes exactly the properties equals compares, so equal accounts get equal hashes. A
        // null property contributes 0. Nothing is cached, so every call allocates the varargs
        // array and rehashes nested lists and maps.
        return Objects.hash(
            bookedBalance,
            availableBalance,
            accruedInterest,
            IBAN,
            BBAN,
            BIC,
            currency,
            urgentTransferAllowed,
            bankBranchCode,
            accountInterestRate,
            minimumRequiredBalance,
            startDate,
            termUnit,
            termNumber,
            maturityDate,
            maturityAmount,
            autoRenewalIndicator,
            interestPaymentFrequencyUnit,
            interestPaymentFrequencyNumber,
            principalAmount,
            interestSettlementAccount,
            accountHolderNames,
            valueDateBalance,
            accountHolderAddressLine1,
            accountHolderAddressLine2,
            accountHolderStreetName,
            town,
            postCode,
            countrySubDivision,
            accountHolderCountry,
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
            additions
        )
    }

    override fun toString(): String {
        // Prints every property as name=value, separated by commas without spaces, with null shown
        // as null. For example, an empty account starts
        // SavingsAccount(bookedBalance=null,availableBalance=null,... Dates and decimals use their
        // own toString.
        return "SavingsAccount(bookedBalance=${this.bookedBalance}," +
                "availableBalance=${this.availableBalance}," +
                "accruedInterest=${this.accruedInterest}," +
                "IBAN=${this.IBAN}," +
                "BBAN=${this.BBAN}," +
                "BIC=${this.BIC}," +
                "currency=${this.currency}," +
                "urgentTransferAllowed=${this.urgentTransferAllowed}," +
                "bankBranchCode=${this.bankBranchCode}," +
                "accountInterestRate=${this.accountInterestRate}," +
                "minimumRequiredBalance=${this.minimumRequiredBalance}," +
                "startDate=${this.startDate}," +
                "termUnit=${this.termUnit}," +
                "termNumber=${this.termNumber}," +
                "maturityDate=${this.maturityDate}," +
                "maturityAmount=${this.maturityAmount}," +
                "autoRenewalIndicator=${this.autoRenewalIndicator}," +
                "interestPaymentFrequencyUnit=${this.interestPaymentFrequencyUnit}," +
                "interestPaymentFrequencyNumber=${this.interestPaymentFrequencyNumber}," +
                "principalAmount=${this.principalAmount}," +
                "interestSettlementAccount=${this.interestSettlementAccount}," +
                "accountHolderNames=${this.accountHolderNames}," +
                "valueDateBalance=${this.valueDateBalance}," +
                "accountHolderAddressLine1=${this.accountHolderAddressLine1}," +
                "accountHolderAddressLine2=${this.accountHolderAddressLine2}," +
                "accountHolderStreetName=${this.accountHolderStreetName}," +
                "town=${this.town}," +
                "postCode=${this.postCode}," +
                "countrySubDivision=${this.countrySubDivision}," +
                "accountHolderCountry=${this.accountHolderCountry}," +
                "creditAccount=${this.creditAccount}," +
                "debitAccount=${this.debitAccount}," +
                "id=${this.id}," +
                "name=${this.name}," +
                "externalTransferAllowed=${this.externalTransferAllowed}," +
                "crossCurrencyAllowed=${this.crossCurrencyAllowed}," +
                "productKindName=${this.productKindName}," +
                "productTypeName=${this.productTypeName}," +
                "bankAlias=${this.bankAlias}," +
                "sourceId=${this.sourceId}," +
                "visible=${this.visible}," +
                "accountOpeningDate=${this.accountOpeningDate}," +
                "lastUpdateDate=${this.lastUpdateDate}," +
                "userPreferences=${this.userPreferences}," +
                "state=${this.state}," +
                "parentId=${this.parentId}," +
                "subArrangements=${this.subArrangements}," +
                "financialInstitutionId=${this.financialInstitutionId}," +
                "lastSyncDate=${this.lastSyncDate}," +
                "additions=${this.additions})"
    }

    override fun describeContents(): Int {
        // Returns 0, so this object's parcel declares no special contents such as file
        // descriptors.
        return 0
    }

    // Writes properties in constructor order, and CREATOR.createFromParcel reads them back in
    // exactly this sequence. Inserting, removing or reordering a write without the matching read
    // shifts every later value. The flags argument is never consulted, and nested objects are
    // always written with flags 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so plain String properties need no presence marker.
        dest.writeString(bookedBalance)
        dest.writeString(availableBalance)
        // BigDecimal goes through Java serialization. writeSerializable accepts null too, and the
        // reader casts the result back.
        dest.writeSerializable(accruedInterest)
        dest.writeString(IBAN)
        dest.writeString(BBAN)
        dest.writeString(BIC)
        dest.writeString(currency)
        // A nullable Boolean becomes one or two ints: true writes 1 then 1, false writes 1 then 0,
        // and null writes a single 0. The reader must check the first int before deciding whether
        // a second one follows.
        if (urgentTransferAllowed != null) {
            dest.writeInt(1)
            // The smart cast to Boolean works because urgentTransferAllowed is a val checked just
            // above.
            dest.writeInt(if (urgentTransferAllowed) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(bankBranchCode)
        dest.writeSerializable(accountInterestRate)
        dest.writeSerializable(minimumRequiredBalance)
        // OffsetDateTime is Serializable, so dates share the writeSerializable path, with null
        // allowed.
        dest.writeSerializable(startDate)
        // An enum is stored by constant name, not ordinal. Reordering TimeUnit's constants doesn't
        // change what is written, but a name unknown to the reading side makes valueOf throw
        // there.
        if (termUnit != null) {
            dest.writeInt(1)
            dest.writeString(termUnit.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeSerializable(termNumber)
        dest.writeSerializable(maturityDate)
        dest.writeSerializable(maturityAmount)
        if (autoRenewalIndicator != null) {
            dest.writeInt(1)
            dest.writeInt(if (autoRenewalIndicator) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // Same presence-then-name scheme as termUnit, for the interest payment frequency unit.
        if (interestPaymentFrequencyUnit != null) {
            dest.writeInt(1)
            dest.writeString(interestPaymentFrequencyUnit.name)
        } else {
            dest.writeInt(0)
        }
        // BigDecimal and String values from here to accountHolderCountry carry no markers,
        // matching the plain reads in createFromParcel.
        dest.writeSerializable(interestPaymentFrequencyNumber)
        dest.writeSerializable(principalAmount)
        dest.writeString(interestSettlementAccount)
        dest.writeString(accountHolderNames)
        dest.writeSerializable(valueDateBalance)
        dest.writeString(accountHolderAddressLine1)
        dest.writeString(accountHolderAddressLine2)
        dest.writeString(accountHolderStreetName)
        dest.writeString(town)
        dest.writeString(postCode)
        dest.writeString(countrySubDivision)
        dest.writeString(accountHolderCountry)
        // creditAccount, debitAccount, externalTransferAllowed, crossCurrencyAllowed and visible
        // all use the two-int Boolean scheme, each with a matching read block in the same order.
        if (creditAccount != null) {
            dest.writeInt(1)
            dest.writeInt(if (creditAccount) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (debitAccount != null) {
            dest.writeInt(1)
            dest.writeInt(if (debitAccount) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(id)
        dest.writeString(name)
        if (externalTransferAllowed != null) {
            dest.writeInt(1)
            dest.writeInt(if (externalTransferAllowed) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (crossCurrencyAllowed != null) {
            dest.writeInt(1)
            dest.writeInt(if (crossCurrencyAllowed) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(productKindName)
        dest.writeString(productTypeName)
        dest.writeString(bankAlias)
        dest.writeString(sourceId)
        if (visible != null) {
            dest.writeInt(1)
            dest.writeInt(if (visible) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeSerializable(accountOpeningDate)
        dest.writeSerializable(lastUpdateDate)
        // A nested Parcelable follows a presence int of 1 and then writes its own fields inline.
        // The reader must consume exactly what it wrote, or the marker for state is misread.
        if (userPreferences != null) {
            dest.writeInt(1)
            userPreferences.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (state != null) {
            dest.writeInt(1)
            // Written right after userPreferences, so the reader depends on the user preferences
            // block being consumed completely before this marker.
            state.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(parentId)
        // A list becomes a presence 1, the element count, then each element inline with no
        // per-element marker. An empty list writes 1 and 0 and reads back as an empty list,
        // distinct from null, which writes only 0.
        if (subArrangements != null) {
            dest.writeInt(1)
            dest.writeInt(subArrangements.size)
            subArrangements.forEach {
                // Each element writes itself. The reader uses the count above, not an end marker,
                // to know when to stop.
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // writeLong has no null form, so a Long needs a marker as well. A value of 42 writes the
        // int 1, then the long 42.
        if (financialInstitutionId != null) {
            dest.writeInt(1)
            dest.writeLong(financialInstitutionId)
        } else {
            dest.writeInt(0)
        }
        dest.writeSerializable(lastSyncDate)
        // A map becomes a presence 1, the entry count, then key and value strings alternating in
        // the map's iteration order. One entry from a to x writes 1, 1, a, x.
        if (additions != null) {
            dest.writeInt(1)
            dest.writeInt(additions.size)
            additions.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        } else {
            dest.writeInt(0)
        }
    }

    // Mutable staging area for Java-style construction. Every field starts null, no setter
    // validates or cross-checks values, and build may be called at any time, even with nothing
    // set. Each property has a chaining setX that returns the builder, a setX_2 that returns
    // nothing, and a getX. Both setters write the same field, so the last call of either wins.
    class Builder {
        /**
         * Fields mirror the constructor parameters one for one, with the same types and null
         * starting values.
         */
        private var bookedBalance: String? = null
        private var availableBalance: String? = null
        private var accruedInterest: BigDecimal? = null
        private var IBAN: String? = null
        private var BBAN: String? = null
        private var BIC: String? = null
        private var currency: String? = null
        private var urgentTransferAllowed: Boolean? = null
        private var bankBranchCode: String? = null
        private var accountInterestRate: BigDecimal? = null
        private var minimumRequiredBalance: BigDecimal? = null
        private var startDate: OffsetDateTime? = null
        private var termUnit: TimeUnit? = null
        private var termNumber: BigDecimal? = null
        private var maturityDate: OffsetDateTime? = null
        private var maturityAmount: BigDecimal? = null
        private var autoRenewalIndicator: Boolean? = null
        private var interestPaymentFrequencyUnit: TimeUnit? = null
        private var interestPaymentFrequencyNumber: BigDecimal? = null
        private var principalAmount: BigDecimal? = null
        private var interestSettlementAccount: String? = null
        private var accountHolderNames: String? = null
        private var valueDateBalance: BigDecimal? = null
        private var accountHolderAddressLine1: String? = null
        private var accountHolderAddressLine2: String? = null
        private var accountHolderStreetName: String? = null
        private var town: String? = null
        private var postCode: String? = null
        private var countrySubDivision: String? = null
        private var accountHolderCountry: String? = null
        private var creditAccount: Boolean? = null
        private var debitAccount: Boolean? = null
        private var id: String? = null
        private var name: String? = null
        private var externalTransferAllowed: Boolean? = null
        private var crossCurrencyAllowed: Boolean? = null
        private var productKindName: String? = null
        private var productTypeName: String? = null
        private var bankAlias: String? = null
        private var sourceId: String? = null
        private var visible: Boolean? = null
        private var accountOpeningDate: OffsetDateTime? = null
        private var lastUpdateDate: OffsetDateTime? = null
        private var userPreferences: UserPreferences? = null
        private var state: StateItem? = null
        private var parentId: String? = null
        private var subArrangements: List<BaseProduct>? = null
        private var financialInstitutionId: Long? = null
        private var lastSyncDate: OffsetDateTime? = null
        private var additions: Map<String, String>? = null

        /**
         * The chaining setters return this, so calls can be joined, as in
         * Builder().setIBAN(a).setCurrency(c).build(). Passing null clears an earlier value.
         */
        fun setAccountHolderAddressLine1(accountHolderAddressLine1: String?): Builder {
            this.accountHolderAddressLine1 = accountHolderAddressLine1
            return this
        }

        fun setAccountHolderAddressLine2(accountHolderAddressLine2: String?): Builder {
            this.accountHolderAddressLine2 = accountHolderAddressLine2
            return this
        }

        fun setAccountHolderCountry(accountHolderCountry: String?): Builder {
            this.accountHolderCountry = accountHolderCountry
            return this
        }

        fun setAccountHolderNames(accountHolderNames: String?): Builder {
            this.accountHolderNames = accountHolderNames
            return this
        }

        fun setAccountHolderStreetName(accountHolderStreetName: String?): Builder {
            this.accountHolderStreetName = accountHolderStreetName
            return this
        }

        fun setAccountInterestRate(accountInterestRate: BigDecimal?): Builder {
            this.accountInterestRate = accountInterestRate
            return this
        }

        fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?): Builder {
            this.accountOpeningDate = accountOpeningDate
            return this
        }

        fun setAccruedInterest(accruedInterest: BigDecimal?): Builder {
            this.accruedInterest = accruedInterest
            return this
        }

        /**
         * Stores the given map reference, not a copy, and build passes it on unchanged. If the
         * caller later mutates a mutable map it passed here, the built account's contents and
         * hashCode change too.
         */
        fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        fun setAutoRenewalIndicator(autoRenewalIndicator: Boolean?): Builder {
            this.autoRenewalIndicator = autoRenewalIndicator
            return this
        }

        fun setAvailableBalance(availableBalance: String?): Builder {
            this.availableBalance = availableBalance
            return this
        }

        fun setBBAN(BBAN: String?): Builder {
            this.BBAN = BBAN
            return this
        }

        fun setBIC(BIC: String?): Builder {
            this.BIC = BIC
            return this
        }

        fun setBankAlias(bankAlias: String?): Builder {
            this.bankAlias = bankAlias
            return this
        }

        fun setBankBranchCode(bankBranchCode: String?): Builder {
            this.bankBranchCode = bankBranchCode
            return this
        }

        fun setBookedBalance(bookedBalance: String?): Builder {
            this.bookedBalance = bookedBalance
            return this
        }

        fun setCountrySubDivision(countrySubDivision: String?): Builder {
            this.countrySubDivision = countrySubDivision
            return this
        }

        fun setCreditAccount(creditAccount: Boolean?): Builder {
            this.creditAccount = creditAccount
            return this
        }

        fun setCrossCurrencyAllowed(crossCurrencyAllowed: Boolean?): Builder {
            this.crossCurrencyAllowed = crossCurrencyAllowed
            return this
        }

        fun setCurrency(currency: String?): Builder {
            this.currency = currency
            return this
        }

        fun setDebitAccount(debitAccount: Boolean?): Builder {
            this.debitAccount = debitAccount
            return this
        }

        fun setExternalTransferAllowed(externalTransferAllowed: Boolean?): Builder {
            this.externalTransferAllowed = externalTransferAllowed
            return this
        }

        /**
         * Takes a boxed Long? so Java callers can pass null. writeToParcel later adds a presence
         * marker for this value.
         */
        fun setFinancialInstitutionId(financialInstitutionId: Long?): Builder {
            this.financialInstitutionId = financialInstitutionId
            return this
        }

        fun setIBAN(IBAN: String?): Builder {
            this.IBAN = IBAN
            return this
        }

        fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        fun setInterestPaymentFrequencyNumber(interestPaymentFrequencyNumber: BigDecimal?): Builder {
            this.interestPaymentFrequencyNumber = interestPaymentFrequencyNumber
            return this
        }

        fun setInterestPaymentFrequencyUnit(interestPaymentFrequencyUnit: TimeUnit?): Builder {
            this.interestPaymentFrequencyUnit = interestPaymentFrequencyUnit
            return this
        }

        fun setInterestSettlementAccount(interestSettlementAccount: String?): Builder {
            this.interestSettlementAccount = interestSettlementAccount
            return this
        }

        fun setLastSyncDate(lastSyncDate: OffsetDateTime?): Builder {
            this.lastSyncDate = lastSyncDate
            return this
        }

        fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?): Builder {
            this.lastUpdateDate = lastUpdateDate
            return this
        }

        fun setMaturityAmount(maturityAmount: BigDecimal?): Builder {
            this.maturityAmount = maturityAmount
            return this
        }

        fun setMaturityDate(maturityDate: OffsetDateTime?): Builder {
            this.maturityDate = maturityDate
            return this
        }

        fun setMinimumRequiredBalance(minimumRequiredBalance: BigDecimal?): Builder {
            this.minimumRequiredBalance = minimumRequiredBalance
            return this
        }

        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setParentId(parentId: String?): Builder {
            this.parentId = parentId
            return this
        }

        fun setPostCode(postCode: String?): Builder {
            this.postCode = postCode
            return this
        }

        fun setPrincipalAmount(principalAmount: BigDecimal?): Builder {
            this.principalAmount = principalAmount
            return this
        }

        fun setProductKindName(productKindName: String?): Builder {
            this.productKindName = productKindName
            return this
        }

        fun setProductTypeName(productTypeName: String?): Builder {
            this.productTypeName = productTypeName
            return this
        }

        fun setSourceId(sourceId: String?): Builder {
            this.sourceId = sourceId
            return this
        }

        fun setStartDate(startDate: OffsetDateTime?): Builder {
            this.startDate = startDate
            return this
        }

        fun setState(state: StateItem?): Builder {
            this.state = state
            return this
        }

        /**
         * Stores the list reference as given, like setAdditions. Element order is kept through
         * equals, parceling and JSON.
         */
        fun setSubArrangements(subArrangements: List<BaseProduct>?): Builder {
            this.subArrangements = subArrangements
            return this
        }

        fun setTermNumber(termNumber: BigDecimal?): Builder {
            this.termNumber = termNumber
            return this
        }

        /**
         * Any TimeUnit constant or null is accepted. Nothing checks it against termNumber or the
         * other term fields.
         */
        fun setTermUnit(termUnit: TimeUnit?): Builder {
            this.termUnit = termUnit
            return this
        }

        fun setTown(town: String?): Builder {
            this.town = town
            return this
        }

        fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?): Builder {
            this.urgentTransferAllowed = urgentTransferAllowed
            return this
        }

        fun setUserPreferences(userPreferences: UserPreferences?): Builder {
            this.userPreferences = userPreferences
            return this
        }

        fun setValueDateBalance(valueDateBalance: BigDecimal?): Builder {
            this.valueDateBalance = valueDateBalance
            return this
        }

        fun setVisible(visible: Boolean?): Builder {
            this.visible = visible
            return this
        }

        /**
         * Getters and the _2 setters give Java callers bean-style access to staged values. The _2
         * setters return nothing, so they can't be chained.
         */
        fun getAccountHolderAddressLine1(): String? {
            return accountHolderAddressLine1
        }

        /**
         * Writes the same field as setAccountHolderAddressLine1; the two differ only in their
         * return value.
         */
        fun setAccountHolderAddressLine1_2(accountHolderAddressLine1: String?) {
            this.accountHolderAddressLine1 = accountHolderAddressLine1
        }

        fun getAccountHolderAddressLine2(): String? {
            return accountHolderAddressLine2
        }

        fun setAccountHolderAddressLine2_2(accountHolderAddressLine2: String?) {
            this.accountHolderAddressLine2 = accountHolderAddressLine2
        }

        fun getAccountHolderCountry(): String? {
            return accountHolderCountry
        }

        fun setAccountHolderCountry_2(accountHolderCountry: String?) {
            this.accountHolderCountry = accountHolderCountry
        }

        fun getAccountHolderNames(): String? {
            return accountHolderNames
        }

        fun setAccountHolderNames_2(accountHolderNames: String?) {
            this.accountHolderNames = accountHolderNames
        }

        fun getAccountHolderStreetName(): String? {
            return accountHolderStreetName
        }

        fun setAccountHolderStreetName_2(accountHolderStreetName: String?) {
            this.accountHolderStreetName = accountHolderStreetName
        }

        fun getAccountInterestRate(): BigDecimal? {
            return accountInterestRate
        }

        fun setAccountInterestRate_2(accountInterestRate: BigDecimal?) {
            this.accountInterestRate = accountInterestRate
        }

        fun getAccountOpeningDate(): OffsetDateTime? {
            return accountOpeningDate
        }

        fun setAccountOpeningDate_2(accountOpeningDate: OffsetDateTime?) {
            this.accountOpeningDate = accountOpeningDate
        }

        fun getAccruedInterest(): BigDecimal? {
            return accruedInterest
        }

        fun setAccruedInterest_2(accruedInterest: BigDecimal?) {
            this.accruedInterest = accruedInterest
        }

        fun getAdditions(): Map<String, String>? {
            return additions
        }

        fun setAdditions_2(additions: Map<String, String>?) {
            this.additions = additions
        }

        fun getAutoRenewalIndicator(): Boolean? {
            return autoRenewalIndicator
        }

        fun setAutoRenewalIndicator_2(autoRenewalIndicator: Boolean?) {
            this.autoRenewalIndicator = autoRenewalIndicator
        }

        fun getAvailableBalance(): String? {
            return availableBalance
        }

        fun setAvailableBalance_2(availableBalance: String?) {
            this.availableBalance = availableBalance
        }

        fun getBBAN(): String? {
            return BBAN
        }

        fun setBBAN_2(BBAN: String?) {
            this.BBAN = BBAN
        }

        fun getBIC(): String? {
            return BIC
        }

        fun setBIC_2(BIC: String?) {
            this.BIC = BIC
        }

        fun getBankAlias(): String? {
            return bankAlias
        }

        fun setBankAlias_2(bankAlias: String?) {
            this.bankAlias = bankAlias
        }

        fun getBankBranchCode(): String? {
            return bankBranchCode
        }

        fun setBankBranchCode_2(bankBranchCode: String?) {
            this.bankBranchCode = bankBranchCode
        }

        fun getBookedBalance(): String? {
            return bookedBalance
        }

        fun setBookedBalance_2(bookedBalance: String?) {
            this.bookedBalance = bookedBalance
        }

        fun getCountrySubDivision(): String? {
            return countrySubDivision
        }

        fun setCountrySubDivision_2(countrySubDivision: String?) {
            this.countrySubDivision = countrySubDivision
        }

        fun getCreditAccount(): Boolean? {
            return creditAccount
        }

        fun setCreditAccount_2(creditAccount: Boolean?) {
            this.creditAccount = creditAccount
        }

        fun getCrossCurrencyAllowed(): Boolean? {
            return crossCurrencyAllowed
        }

        fun setCrossCurrencyAllowed_2(crossCurrencyAllowed: Boolean?) {
            this.crossCurrencyAllowed = crossCurrencyAllowed
        }

        fun getCurrency(): String? {
            return currency
        }

        fun setCurrency_2(currency: String?) {
            this.currency = currency
        }

        fun getDebitAccount(): Boolean? {
            return debitAccount
        }

        fun setDebitAccount_2(debitAccount: Boolean?) {
            this.debitAccount = debitAccount
        }

        fun getExternalTransferAllowed(): Boolean? {
            return externalTransferAllowed
        }

        fun setExternalTransferAllowed_2(externalTransferAllowed: Boolean?) {
            this.externalTransferAllowed = externalTransferAllowed
        }

        fun getFinancialInstitutionId(): Long? {
            return financialInstitutionId
        }

        fun setFinancialInstitutionId_2(financialInstitutionId: Long?) {
            this.financialInstitutionId = financialInstitutionId
        }

        fun getIBAN(): String? {
            return IBAN
        }

        fun setIBAN_2(IBAN: String?) {
            this.IBAN = IBAN
        }

        fun getId(): String? {
            return id
        }

        fun setId_2(id: String?) {
            this.id = id
        }

        fun getInterestPaymentFrequencyNumber(): BigDecimal? {
            return interestPaymentFrequencyNumber
        }

        fun setInterestPaymentFrequencyNumber_2(interestPaymentFrequencyNumber: BigDecimal?) {
            this.interestPaymentFrequencyNumber = interestPaymentFrequencyNumber
        }

        fun getInterestPaymentFrequencyUnit(): TimeUnit? {
            return interestPaymentFrequencyUnit
        }

        fun setInterestPaymentFrequencyUnit_2(interestPaymentFrequencyUnit: TimeUnit?) {
            this.interestPaymentFrequencyUnit = interestPaymentFrequencyUnit
        }

        fun getInterestSettlementAccount(): String? {
            return interestSettlementAccount
        }

        fun setInterestSettlementAccount_2(interestSettlementAccount: String?) {
            this.interestSettlementAccount = interestSettlementAccount
        }

        fun getLastSyncDate(): OffsetDateTime? {
            return lastSyncDate
        }

        fun setLastSyncDate_2(lastSyncDate: OffsetDateTime?) {
            this.lastSyncDate = lastSyncDate
        }

        fun getLastUpdateDate(): OffsetDateTime? {
            return lastUpdateDate
        }

        fun setLastUpdateDate_2(lastUpdateDate: OffsetDateTime?) {
            this.lastUpdateDate = lastUpdateDate
        }

        fun getMaturityAmount(): BigDecimal? {
            return maturityAmount
        }

        fun setMaturityAmount_2(maturityAmount: BigDecimal?) {
            this.maturityAmount = maturityAmount
        }

        fun getMaturityDate(): OffsetDateTime? {
            return maturityDate
        }

        fun setMaturityDate_2(maturityDate: OffsetDateTime?) {
            this.maturityDate = maturityDate
        }

        fun getMinimumRequiredBalance(): BigDecimal? {
            return minimumRequiredBalance
        }

        fun setMinimumRequiredBalance_2(minimumRequiredBalance: BigDecimal?) {
            this.minimumRequiredBalance = minimumRequiredBalance
        }

        fun getName(): String? {
            return name
        }

        fun setName_2(name: String?) {
            this.name = name
        }

        fun getParentId(): String? {
            return parentId
        }

        fun setParentId_2(parentId: String?) {
            this.parentId = parentId
        }

        fun getPostCode(): String? {
            return postCode
        }

        fun setPostCode_2(postCode: String?) {
            this.postCode = postCode
        }

        fun getPrincipalAmount(): BigDecimal? {
            return principalAmount
        }

        fun setPrincipalAmount_2(principalAmount: BigDecimal?) {
            this.principalAmount = principalAmount
        }

        fun getProductKindName(): String? {
            return productKindName
        }

        fun setProductKindName_2(productKindName: String?) {
            this.productKindName = productKindName
        }

        fun getProductTypeName(): String? {
            return productTypeName
        }

        fun setProductTypeName_2(productTypeName: String?) {
            this.productTypeName = productTypeName
        }

        fun getSourceId(): String? {
            return sourceId
        }

        fun setSourceId_2(sourceId: String?) {
            this.sourceId = sourceId
        }

        fun getStartDate(): OffsetDateTime? {
            return startDate
        }

        fun setStartDate_2(startDate: OffsetDateTime?) {
            this.startDate = startDate
        }

        fun getState(): StateItem? {
            return state
        }

        fun setState_2(state: StateItem?) {
            this.state = state
        }

        /**
         * Returns the stored list reference itself, so a caller holding a mutable list sees the
         * same object the builder will pass to build.
         */
        fun getSubArrangements(): List<BaseProduct>? {
            return subArrangements
        }

        fun setSubArrangements_2(subArrangements: List<BaseProduct>?) {
            this.subArrangements = subArrangements
        }

        fun getTermNumber(): BigDecimal? {
            return termNumber
        }

        fun setTermNumber_2(termNumber: BigDecimal?) {
            this.termNumber = termNumber
        }

        fun getTermUnit(): TimeUnit? {
            return termUnit
        }

        fun setTermUnit_2(termUnit: TimeUnit?) {
            this.termUnit = termUnit
        }

        fun getTown(): String? {
            return town
        }

        fun setTown_2(town: String?) {
            this.town = town
        }

        fun getUrgentTransferAllowed(): Boolean? {
            return urgentTransferAllowed
        }

        fun setUrgentTransferAllowed_2(urgentTransferAllowed: Boolean?) {
            this.urgentTransferAllowed = urgentTransferAllowed
        }

        fun getUserPreferences(): UserPreferences? {
            return userPreferences
        }

        fun setUserPreferences_2(userPreferences: UserPreferences?) {
            this.userPreferences = userPreferences
        }

        fun getValueDateBalance(): BigDecimal? {
            return valueDateBalance
        }

        fun setValueDateBalance_2(valueDateBalance: BigDecimal?) {
            this.valueDateBalance = valueDateBalance
        }

        fun getVisible(): Boolean? {
            return visible
        }

        fun setVisible_2(visible: Boolean?) {
            this.visible = visible
        }

        /**
         * Creates a new SavingsAccount from the current field values on every call. One builder
         * can therefore produce several accounts, and later setter calls leave accounts already
         * built untouched. The arguments are positional and must follow the constructor order,
         * because many neighbours share a type and a swap would still compile.
         */
        fun build() = SavingsAccount(
            bookedBalance,
            availableBalance,
            accruedInterest,
            IBAN,
            BBAN,
            BIC,
            currency,
            urgentTransferAllowed,
            bankBranchCode,
            accountInterestRate,
            minimumRequiredBalance,
            startDate,
            termUnit,
            termNumber,
            maturityDate,
            maturityAmount,
            autoRenewalIndicator,
            interestPaymentFrequencyUnit,
            interestPaymentFrequencyNumber,
            principalAmount,
            interestSettlementAccount,
            accountHolderNames,
            valueDateBalance,
            accountHolderAddressLine1,
            accountHolderAddressLine2,
            accountHolderStreetName,
            town,
            postCode,
            countrySubDivision,
            accountHolderCountry,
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
            additions
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavingsAccount> {
            // Reverses writeToParcel field by field into temporaries, then calls the primary
            // constructor with all of them. A mismatch with the writer's order or types shows up
            // as misplaced values, a ClassCastException from the casts, or an exception from
            // valueOf or a nested read.
            override fun createFromParcel(source: Parcel): SavingsAccount {
                val tempBookedBalance = source.readString()
                val tempAvailableBalance = source.readString()
                // The nullable cast accepts the null that writeSerializable may have written. A
                // value of another class fails with ClassCastException.
                val tempAccruedInterest = source.readSerializable() as BigDecimal?
                val tempIBAN = source.readString()
                val tempBBAN = source.readString()
                val tempBIC = source.readString()
                val tempCurrency = source.readString()
                // The presence int is read first, and the value int only when presence is
                // non-zero.
                var tempUrgentTransferAllowed: Boolean?
                if (source.readInt() != 0) {
                    // Any non-zero value int reads as true, so 1,0 becomes false and 1,1 becomes
                    // true. A null, written as a lone 0, never reaches here.
                    tempUrgentTransferAllowed = source.readInt() != 0
                } else {
                    tempUrgentTransferAllowed = null
                }
                val tempBankBranchCode = source.readString()
                val tempAccountInterestRate = source.readSerializable() as BigDecimal?
                val tempMinimumRequiredBalance = source.readSerializable() as BigDecimal?
                val tempStartDate = source.readSerializable() as OffsetDateTime?
                var tempTermUnit: TimeUnit?
                if (source.readInt() != 0) {
                    // The !! fails only if a null name is read. A name that isn't a TimeUnit
                    // constant makes valueOf throw IllegalArgumentException.
                    tempTermUnit = TimeUnit.valueOf(source.readString()!!)
                } else {
                    tempTermUnit = null
                }
                val tempTermNumber = source.readSerializable() as BigDecimal?
                val tempMaturityDate = source.readSerializable() as OffsetDateTime?
                val tempMaturityAmount = source.readSerializable() as BigDecimal?
                var tempAutoRenewalIndicator: Boolean?
                if (source.readInt() != 0) {
                    // The presence int read just above decides whether this second int exists.
                    tempAutoRenewalIndicator = source.readInt() != 0
                } else {
                    tempAutoRenewalIndicator = null
                }
                var tempInterestPaymentFrequencyUnit: TimeUnit?
                if (source.readInt() != 0) {
                    // Decoded by constant name in the same way as termUnit.
                    tempInterestPaymentFrequencyUnit = TimeUnit.valueOf(source.readString()!!)
                } else {
                    tempInterestPaymentFrequencyUnit = null
                }
                // Unmarked BigDecimal and String reads follow, mirroring the writer's plain calls
                // for these properties.
                val tempInterestPaymentFrequencyNumber = source.readSerializable() as BigDecimal?
                val tempPrincipalAmount = source.readSerializable() as BigDecimal?
                val tempInterestSettlementAccount = source.readString()
                val tempAccountHolderNames = source.readString()
                val tempValueDateBalance = source.readSerializable() as BigDecimal?
                val tempAccountHolderAddressLine1 = source.readString()
                val tempAccountHolderAddressLine2 = source.readString()
                val tempAccountHolderStreetName = source.readString()
                val tempTown = source.readString()
                val tempPostCode = source.readString()
                val tempCountrySubDivision = source.readString()
                val tempAccountHolderCountry = source.readString()
                var tempCreditAccount: Boolean?
                if (source.readInt() != 0) {
                    // creditAccount is read before debitAccount, as written. Swapping these two
                    // blocks would compile and silently exchange the values.
                    tempCreditAccount = source.readInt() != 0
                } else {
                    tempCreditAccount = null
                }
                var tempDebitAccount: Boolean?
                if (source.readInt() != 0) {
                    tempDebitAccount = source.readInt() != 0
                } else {
                    tempDebitAccount = null
                }
                val tempId = source.readString()
                val tempName = source.readString()
                var tempExternalTransferAllowed: Boolean?
                if (source.readInt() != 0) {
                    tempExternalTransferAllowed = source.readInt() != 0
                } else {
                    tempExternalTransferAllowed = null
                }
                var tempCrossCurrencyAllowed: Boolean?
                if (source.readInt() != 0) {
                    tempCrossCurrencyAllowed = source.readInt() != 0
                } else {
                    tempCrossCurrencyAllowed = null
                }
                val tempProductKindName = source.readString()
                val tempProductTypeName = source.readString()
                val tempBankAlias = source.readString()
                val tempSourceId = source.readString()
                var tempVisible: Boolean?
                if (source.readInt() != 0) {
                    tempVisible = source.readInt() != 0
                } else {
                    tempVisible = null
                }
                val tempAccountOpeningDate = source.readSerializable() as OffsetDateTime?
                val tempLastUpdateDate = source.readSerializable() as OffsetDateTime?
                var tempUserPreferences: UserPreferences?
                if (source.readInt() != 0) {
                    // Read through the creator that creatorOf returns for UserPreferences. It must
                    // consume exactly what userPreferences.writeToParcel wrote, or every later
                    // read is misaligned.
                    tempUserPreferences = creatorOf<UserPreferences>().createFromParcel(source)
                } else {
                    tempUserPreferences = null
                }
                var tempState: StateItem?
                if (source.readInt() != 0) {
                    // state comes right after userPreferences, so this marker read depends on the
                    // nested read above having stopped at the right place.
                    tempState = creatorOf<StateItem>().createFromParcel(source)
                } else {
                    tempState = null
                }
                val tempParentId = source.readString()
                var tempSubArrangements: ArrayList<BaseProduct>?
                if (source.readInt() != 0) {
                    // The size read here both sizes the ArrayList and bounds the loop, so a count
                    // of 0 yields an empty, non-null list.
                    val tempSubArrangementsSize = source.readInt()
                    tempSubArrangements = ArrayList(tempSubArrangementsSize)
                    for (i in 0 until tempSubArrangementsSize) {
                        // Elements are read in written order, so list order survives the round
                        // trip.
                        tempSubArrangements.add(creatorOf<BaseProduct>().createFromParcel(source))
                    }
                } else {
                    tempSubArrangements = null
                }
                var tempFinancialInstitutionId: Long?
                if (source.readInt() != 0) {
                    // Reached only after a non-zero marker. readLong consumes the long that
                    // writeLong produced.
                    tempFinancialInstitutionId = source.readLong()
                } else {
                    tempFinancialInstitutionId = null
                }
                // lastSyncDate precedes additions, which is the last value in the parcel.
                val tempLastSyncDate = source.readSerializable() as OffsetDateTime?
                var tempAdditions: LinkedHashMap<String, String>?
                if (source.readInt() != 0) {
                    val tempAdditionsSize = source.readInt()
                    // LinkedHashMap keeps insertion order, so entries come back in the order they
                    // were written. The written keys came from a Map and are distinct, so no entry
                    // overwrites another.
                    tempAdditions = LinkedHashMap(tempAdditionsSize)
                    for (i in 0 until tempAdditionsSize) {
                        // readString is typed as nullable, and orEmpty turns a null into an empty
                        // string so the Map<String, String> type holds.
                        val tempAdditionsKey = source.readString().orEmpty()
                        val tempAdditionsValue = source.readString().orEmpty()
                        tempAdditions[tempAdditionsKey] = tempAdditionsValue
                    }
                } else {
                    tempAdditions = null
                }
                // Temporaries are passed positionally in constructor order, the same order
                // writeToParcel used.
                return SavingsAccount(
                    tempBookedBalance,
                    tempAvailableBalance,
                    tempAccruedInterest,
                    tempIBAN,
                    tempBBAN,
                    tempBIC,
                    tempCurrency,
                    tempUrgentTransferAllowed,
                    tempBankBranchCode,
                    tempAccountInterestRate,
                    tempMinimumRequiredBalance,
                    tempStartDate,
                    tempTermUnit,
                    tempTermNumber,
                    tempMaturityDate,
                    tempMaturityAmount,
                    tempAutoRenewalIndicator,
                    tempInterestPaymentFrequencyUnit,
                    tempInterestPaymentFrequencyNumber,
                    tempPrincipalAmount,
                    tempInterestSettlementAccount,
                    tempAccountHolderNames,
                    tempValueDateBalance,
                    tempAccountHolderAddressLine1,
                    tempAccountHolderAddressLine2,
                    tempAccountHolderStreetName,
                    tempTown,
                    tempPostCode,
                    tempCountrySubDivision,
                    tempAccountHolderCountry,
                    tempCreditAccount,
                    tempDebitAccount,
                    tempId,
                    tempName,
                    tempExternalTransferAllowed,
                    tempCrossCurrencyAllowed,
                    tempProductKindName,
                    tempProductTypeName,
                    tempBankAlias,
                    tempSourceId,
                    tempVisible,
                    tempAccountOpeningDate,
                    tempLastUpdateDate,
                    tempUserPreferences,
                    tempState,
                    tempParentId,
                    tempSubArrangements,
                    tempFinancialInstitutionId,
                    tempLastSyncDate,
                    tempAdditions
                )
            }

            override fun newArray(size: Int): Array<SavingsAccount?> {
                // Part of the Parcelable.Creator contract for typed array creation; every slot
                // starts null.
                return arrayOfNulls(size)
            }
        }
    }
}


/**
 * Initializes a new instance of [SavingsAccount] using a scope function.
 *
 * @param initializer The scope function that will be invoked to initialize the [SavingsAccount.Builder].
 */
fun SavingsAccount(initializer: SavingsAccount.Builder.() -> Unit): SavingsAccount {
    // Runs the block with a fresh Builder as receiver and then builds, so any property the block
    // leaves unset stays null. Sharing the class name lets the call read like a constructor that
    // takes a block.
    return SavingsAccount.Builder().apply(initializer).build()
}
