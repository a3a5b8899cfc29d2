package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Objects

/**
 * A valid accounts response.
 *
 * @property BBAN Basic bank account number.
 * @property IBAN International bank account number.
 * @property accountHolderNames Concatenated names of the account holders.
 * @property accountInterestRate Apy. **Conditionally Required**: Yes, if `creditAccount` or `accruedInterest` have
 * been provided.
 * @property accountOpeningDate Date when account was opened. **Conditionally Required**: Yes, if provided in the
 * Accounts response.
 * @property accruedInterest Interest accrued on the account since last statement.
 * @property additions A map of attribute names and values.
 * @property amountInArrear An amount that still needs to be paid before the account reaches the designated next
 * instalment status.
 * @property bankAlias Unique identifier of the financial institution that the arrangement belongs to.
 * @property bookedBalance Booked balance.
 * @property creditAccount Credit account. **Conditionally Required**: Yes, if provided in the Accounts response.
 * @property crossCurrencyAllowed Cross currency allowed.
 * @property currency Balance currency.
 * @property debitAccount Debit account. **Conditionally Required**: Yes, if provided in the Accounts response.
 * @property externalTransferAllowed External transfer allowed.
 * @property financialInstitutionId Unique identifier of the financial institution added to Model Bank.
 * @property id Unique identifier of the resource.
 * @property interestSettlementAccount Interest settlement account if the account is a loan.
 * @property lastSyncDate Last sync date.
 * @property lastUpdateDate The date on which the resource was last updated.
 * @property maturityDate Maturity date of the term deposit.
 * @property monthlyInstalmentAmount The monthly repayment amount of the loan.
 * @property name Arrangement name.
 * @property outstandingPrincipalAmount The total outstanding principal balance which the customer needs to pay off.
 * @property parentId Unique identifier of the parent arrangement.
 * @property principalAmount Principal amount - The amount paid by the client in a payment.
 * @property productKindName This is a classification identifying the nature of a product. Some examples of product
 * kind values are: PAYMENT, LOAN, SAVINGS, CARD ETC.
 * @property productNumber The official product identifier, it would be used for product mirroring purposes.
 * @property productTypeName Product type name. This field is only applicable for PAYMENT, SAVINGS or LOAN type
 * arrangement.
 * @property sourceId The external source ID.
 * @property state Arrangement state.
 * @property subArrangements Sub arrangements.
 * @property termNumber Loan plan number of the repayments.
 * @property termUnit Loan plan number of terms units.
 * @property urgentTransferAllowed Urgent transfer allowed.
 * @property userPreferences User preferences. **Conditionally Required**: Yes, if provided in the Accounts response.
 * @property valueDateBalance Available balance.
 * @property visible Visible or not.
 */
@JsonClass(generateAdapter = true)
public class Loan(
    @Json(name = "bookedBalance") public val bookedBalance: String? = null,
    @Json(name = "principalAmount") public val principalAmount: BigDecimal? = null,
    @Json(name = "currency") public val currency: String? = null,
    @Json(name = "urgentTransferAllowed") public val urgentTransferAllowed: Boolean? = null,
    @Json(name = "productNumber") public val productNumber: String? = null,
    @Json(name = "accountInterestRate") public val accountInterestRate: BigDecimal? = null,
    @Json(name = "termUnit") public val termUnit: TimeUnit? = null,
    @Json(name = "termNumber") public val termNumber: BigDecimal? = null,
    @Json(name = "outstandingPrincipalAmount") public val outstandingPrincipalAmount: BigDecimal? = null,
    @Json(name = "monthlyInstalmentAmount") public val monthlyInstalmentAmount: BigDecimal? = null,
    @Json(name = "amountInArrear") public val amountInArrear: BigDecimal? = null,
    @Json(name = "interestSettlementAccount") public val interestSettlementAccount: String? = null,
    @Json(name = "accruedInterest") public val accruedInterest: BigDecimal? = null,
    @Json(name = "accountHolderNames") public val accountHolderNames: String? = null,
    @Json(name = "maturityDate") public val maturityDate: OffsetDateTime? = null,
    @Json(name = "valueDateBalance") public val valueDateBalance: BigDecimal? = null,
    @Json(name = "creditAccount") public val creditAccount: Boolean? = null,
    @Json(name = "debitAccount") public val debitAccount: Boolean? = null,
    @Json(name = "IBAN") public val IBAN: String? = null,
    @Json(name = "BBAN") public val BBAN: String? = null,
    @Json(name = "id") public val id: String? = null,
    @Json(name = "name") public val name: String? = null,
    @Json(name = "externalTransferAllowed") public val externalTransferAllowed: Boolean? = null,
    @Json(name = "crossCurrencyAllowed") public val crossCurrencyAllowed: Boolean? = null,
    @Json(name = "productKindName") public val productKindName: String? = null,
    @Json(name = "productTypeName") public val productTypeName: String? = null,
    @Json(name = "bankAlias") public val bankAlias: String? = null,
    @Json(name = "sourceId") public val sourceId: String? = null,
    @Json(name = "visible") public val visible: Boolean? = null,
    @Json(name = "accountOpeningDate") public val accountOpeningDate: OffsetDateTime? = null,
    @Json(name = "lastUpdateDate") public val lastUpdateDate: OffsetDateTime? = null,
    @Json(name = "userPreferences") public val userPreferences: UserPreferences? = null,
    @Json(name = "state") public val state: StateItem? = null,
    @Json(name = "parentId") public val parentId: String? = null,
    @Json(name = "subArrangements") public val subArrangements: List<BaseProduct>? = null,
    @Json(name = "financialInstitutionId") public val financialInstitutionId: Long? = null,
    @Json(name = "lastSyncDate") public val lastSyncDate: OffsetDateTime? = null,
    @Json(name = "additions") public val additions: Map<String, String>? = null,
) : Parcelable {

    /**
     * A valid accounts response.
     */
    public class Builder {
        /**
         * Concatenated names of the account holders.
         */
        @set:JvmName("setAccountHolderNames_2")
        public var accountHolderNames: String? = null

        /**
         * Apy. **Conditionally Required**: Yes, if `creditAccount` or `accruedInterest` have
         * been provided.
         */
        @set:JvmName("setAccountInterestRate_2")
        public var accountInterestRate: BigDecimal? = null

        /**
         * Date when account was opened. **Conditionally Required**: Yes, if provided in the
         * Accounts response.
         */
        @set:JvmName("setAccountOpeningDate_2")
        public var accountOpeningDate: OffsetDateTime? = null

        /**
         * Interest accrued on the account since last statement.
         */
        @set:JvmName("setAccruedInterest_2")
        public var accruedInterest: BigDecimal? = null

        /**
         * A map of attribute names and values.
         */
        @set:JvmName("setAdditions_2")
        public var additions: Map<String, String>? = null

        /**
         * An amount that still needs to be paid before the account reaches the designated next
         * instalment status.
         */
        @set:JvmName("setAmountInArrear_2")
        public var amountInArrear: BigDecimal? = null

        /**
         * Basic bank account number.
         */
        @set:JvmName("setBBAN_2")
        public var BBAN: String? = null

        /**
         * Unique identifier of the financial institution that the arrangement belongs to.
         */
        @set:JvmName("setBankAlias_2")
        public var bankAlias: String? = null

        /**
         * Booked balance.
         */
        @set:JvmName("setBookedBalance_2")
        public var bookedBalance: String? = null

        /**
         * Credit account. **Conditionally Required**: Yes, if provided in the Accounts response.
         */
        @set:JvmName("setCreditAccount_2")
        public var creditAccount: Boolean? = null

        /**
         * Cross currency allowed.
         */
        @set:JvmName("setCrossCurrencyAllowed_2")
        public var crossCurrencyAllowed: Boolean? = null

        /**
         * Balance currency.
         */
        @set:JvmName("setCurrency_2")
        public var currency: String? = null

        /**
         * Debit account. **Conditionally Required**: Yes, if provided in the Accounts response.
         */
        @set:JvmName("setDebitAccount_2")
        public var debitAccount: Boolean? = null

        /**
         * External transfer allowed.
         */
        @set:JvmName("setExternalTransferAllowed_2")
        public var externalTransferAllowed: Boolean? = null

        /**
         * Unique identifier of the financial institution added to Model Bank.
         */
        @set:JvmName("setFinancialInstitutionId_2")
        public var financialInstitutionId: Long? = null

        /**
         * International bank account number.
         */
        @set:JvmName("setIBAN_2")
        public var IBAN: String? = null

        /**
         * Unique identifier of the resource.
         */
        @set:JvmName("setId_2")
        public var id: String? = null

        /**
         * Interest settlement account if the account is a loan.
         */
        @set:JvmName("setInterestSettlementAccount_2")
        public var interestSettlementAccount: String? = null

        /**
         * Last sync date.
         */
        @set:JvmName("setLastSyncDate_2")
        public var lastSyncDate: OffsetDateTime? = null

        /**
         * The date on which the resource was last updated.
         */
        @set:JvmName("setLastUpdateDate_2")
        public var lastUpdateDate: OffsetDateTime? = null

        /**
         * Maturity date of the term deposit.
         */
        @set:JvmName("setMaturityDate_2")
        public var maturityDate: OffsetDateTime? = null

        /**
         * The monthly repayment amount of the loan.
         */
        @set:JvmName("setMonthlyInstalmentAmount_2")
        public var monthlyInstalmentAmount: BigDecimal? = null

        /**
         * Arrangement name.
         */
        @set:JvmName("setName_2")
        public var name: String? = null

        /**
         * The total outstanding principal balance which the customer needs to pay off.
         */
        @set:JvmName("setOutstandingPrincipalAmount_2")
        public var outstandingPrincipalAmount: BigDecimal? = null

        /**
         * Unique identifier of the parent arrangement.
         */
        @set:JvmName("setParentId_2")
        public var parentId: String? = null

        /**
         * Principal amount - The amount paid by the client in a payment.
         */
        @set:JvmName("setPrincipalAmount_2")
        public var principalAmount: BigDecimal? = null

        /**
         * This is a classification identifying the nature of a product. Some examples of product
         * kind values are: PAYMENT, LOAN, SAVINGS, CARD ETC.
         */
        @set:JvmName("setProductKindName_2")
        public var productKindName: String? = null

        /**
         * The official product identifier, it would be used for product mirroring purposes.
         */
        @set:JvmName("setProductNumber_2")
        public var productNumber: String? = null

        /**
         * Product type name. This field is only applicable for PAYMENT, SAVINGS or LOAN type
         * arrangement.
         */
        @set:JvmName("setProductTypeName_2")
        public var productTypeName: String? = null

        /**
         * The external source ID.
         */
        @set:JvmName("setSourceId_2")
        public var sourceId: String? = null

        /**
         * Arrangement state.
         */
        @set:JvmName("setState_2")
        public var state: StateItem? = null

        /**
         * Sub arrangements.
         */
        @set:JvmName("setSubArrangements_2")
        public var subArrangements: List<BaseProduct>? = null

        /**
         * Loan plan number of the repayments.
         */
        @set:JvmName("setTermNumber_2")
        public var termNumber: BigDecimal? = null

        /**
         * Loan plan number of terms units.
         */
        @set:JvmName("setTermUnit_2")
        public var termUnit: TimeUnit? = null

        /**
         * Urgent transfer allowed.
         */
        @set:JvmName("setUrgentTransferAllowed_2")
        public var urgentTransferAllowed: Boolean? = null

        /**
         * User preferences. **Conditionally Required**: Yes, if provided in the Accounts response.
         */
        @set:JvmName("setUserPreferences_2")
        public var userPreferences: UserPreferences? = null

        /**
         * Available balance.
         */
        @set:JvmName("setValueDateBalance_2")
        public var valueDateBalance: BigDecimal? = null

        /**
         * Visible or not.
         */
        @set:JvmName("setVisible_2")
        public var visible: Boolean? = null

        public fun setAccountHolderNames(accountHolderNames: String?): Builder = apply {
            this.accountHolderNames = accountHolderNames
        }

        public fun setAccountInterestRate(accountInterestRate: BigDecimal?): Builder = apply {
            this.accountInterestRate = accountInterestRate
        }

        public fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?): Builder = apply {
            this.accountOpeningDate = accountOpeningDate
        }

        public fun setAccruedInterest(accruedInterest: BigDecimal?): Builder = apply {
            this.accruedInterest = accruedInterest
        }

        public fun setAdditions(additions: Map<String, String>?): Builder = apply {
            this.additions = additions
        }

        public fun setAmountInArrear(amountInArrear: BigDecimal?): Builder = apply {
            this.amountInArrear = amountInArrear
        }

        public fun setBBAN(BBAN: String?): Builder = apply {
            this.BBAN = BBAN
        }

        public fun setBankAlias(bankAlias: String?): Builder = apply {
            this.bankAlias = bankAlias
        }

        public fun setBookedBalance(bookedBalance: String?): Builder = apply {
            this.bookedBalance = bookedBalance
        }

        public fun setCreditAccount(creditAccount: Boolean?): Builder = apply {
            this.creditAccount = creditAccount
        }

        public fun setCrossCurrencyAllowed(crossCurrencyAllowed: Boolean?): Builder = apply {
            this.crossCurrencyAllowed = crossCurrencyAllowed
        }

        public fun setCurrency(currency: String?): Builder = apply {
            this.currency = currency
        }

        public fun setDebitAccount(debitAccount: Boolean?): Builder = apply {
            this.debitAccount = debitAccount
        }

        public fun setExternalTransferAllowed(externalTransferAllowed: Boolean?): Builder = apply {
            this.externalTransferAllowed = externalTransferAllowed
        }

        public fun setFinancialInstitutionId(financialInstitutionId: Long?): Builder = apply {
            this.financialInstitutionId = financialInstitutionId
        }

        public fun setIBAN(IBAN: String?): Builder = apply {
            this.IBAN = IBAN
        }

        public fun setId(id: String?): Builder = apply {
            this.id = id
        }

        /**
         * Like the other setters, this replaces the stored value, and passing null clears it.
         */
        public fun setInterestSettlementAccount(interestSettlementAccount: String?): Builder =
            apply {
                this.interestSettlementAccount = interestSettlementAccount
            }

        public fun setLastSyncDate(lastSyncDate: OffsetDateTime?): Builder = apply {
            this.lastSyncDate = lastSyncDate
        }

        public fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?): Builder = apply {
            this.lastUpdateDate = lastUpdateDate
        }

        public fun setMaturityDate(maturityDate: OffsetDateTime?): Builder = apply {
            this.maturityDate = maturityDate
        }

        public fun setMonthlyInstalmentAmount(monthlyInstalmentAmount: BigDecimal?): Builder =
            apply {
                this.monthlyInstalmentAmount = monthlyInstalmentAmount
            }

        public fun setName(name: String?): Builder = apply {
            this.name = name
        }

        public fun setOutstandingPrincipalAmount(outstandingPrincipalAmount: BigDecimal?): Builder =
            apply {
                this.outstandingPrincipalAmount = outstandingPrincipalAmount
            }

        public fun setParentId(parentId: String?): Builder = apply {
            this.parentId = parentId
        }

        public fun setPrincipalAmount(principalAmount: BigDecimal?): Builder = apply {
            this.principalAmount = principalAmount
        }

        public fun setProductKindName(productKindName: String?): Builder = apply {
            this.productKindName = productKindName
        }

        public fun setProductNumber(productNumber: String?): Builder = apply {
            this.productNumber = productNumber
        }

        public fun setProductTypeName(productTypeName: String?): Builder = apply {
            this.productTypeName = productTypeName
        }

        public fun setSourceId(sourceId: String?): Builder = apply {
            this.sourceId = sourceId
        }

        public fun setState(state: StateItem?): Builder = apply {
            this.state = state
        }

        public fun setSubArrangements(subArrangements: List<BaseProduct>?): Builder = apply {
            this.subArrangements = subArrangements
        }

        public fun setTermNumber(termNumber: BigDecimal?): Builder = apply {
            this.termNumber = termNumber
        }

        public fun setTermUnit(termUnit: TimeUnit?): Builder = apply {
            this.termUnit = termUnit
        }

        public fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?): Builder = apply {
            this.urgentTransferAllowed = urgentTransferAllowed
        }

        public fun setUserPreferences(userPreferences: UserPreferences?): Builder = apply {
            this.userPreferences = userPreferences
        }

        public fun setValueDateBalance(valueDateBalance: BigDecimal?): Builder = apply {
            this.valueDateBalance = valueDateBalance
        }

        public fun setVisible(visible: Boolean?): Builder = apply {
            this.visible = visible
        }

        /**
         * Any field never set stays null. Nothing is validated or required, including the
         * properties documented as conditionally required. Lists and maps are passed by reference,
         * so changing one after handing it to the Builder also changes what the built Loan sees.
         */
        public fun build(): Loan {
            // Named arguments make the Builder's alphabetical order independent of the
            // constructor's parameter order, so reordering either side cannot swap two fields of
            // the same type.
            return Loan(
                accountHolderNames = accountHolderNames,
                accountInterestRate = accountInterestRate,
                accountOpeningDate = accountOpeningDate,
                accruedInterest = accruedInterest,
                additions = additions,
                amountInArrear = amountInArrear,
                BBAN = BBAN,
                bankAlias = bankAlias,
                bookedBalance = bookedBalance,
                creditAccount = creditAccount,
                crossCurrencyAllowed = crossCurrencyAllowed,
                currency = currency,
                debitAccount = debitAccount,
                externalTransferAllowed = externalTransferAllowed,
                financialInstitutionId = financialInstitutionId,
                IBAN = IBAN,
                id = id,
                interestSettlementAccount = interestSettlementAccount,
                lastSyncDate = lastSyncDate,
                lastUpdateDate = lastUpdateDate,
                maturityDate = maturityDate,
                monthlyInstalmentAmount = monthlyInstalmentAmount,
                name = name,
                outstandingPrincipalAmount = outstandingPrincipalAmount,
                parentId = parentId,
                principalAmount = principalAmount,
                productKindName = productKindName,
                productNumber = productNumber,
                productTypeName = productTypeName,
                sourceId = sourceId,
                state = state,
                subArrangements = subArrangements,
                termNumber = termNumber,
                termUnit = termUnit,
                urgentTransferAllowed = urgentTransferAllowed,
                userPreferences = userPreferences,
                valueDateBalance = valueDateBalance,
                visible = visible,
            )
        }
    }

    // All 38 properties are compared by value. BigDecimal.equals also compares scale, so 1.0 and
    // 1.00 in any amount make two Loans unequal. OffsetDateTime.equals also compares the offset,
    // so the same instant written as 10:00+01:00 and as 09:00Z counts as different.
    override fun equals(other: Any?): Boolean {
        // This check also rejects null. Loan is final, so no subclass can make the comparison
        // asymmetric.
        if (other !is Loan) {
            return false
        }
        return this.bookedBalance == other.bookedBalance &&
            this.principalAmount == other.principalAmount &&
            this.currency == other.currency &&
            this.urgentTransferAllowed == other.urgentTransferAllowed &&
            this.productNumber == other.productNumber &&
            this.accountInterestRate == other.accountInterestRate &&
            this.termUnit == other.termUnit &&
            this.termNumber == other.termNumber &&
            this.outstandingPrincipalAmount == other.outstandingPrincipalAmount &&
            this.monthlyInstalmentAmount == other.monthlyInstalmentAmount &&
            this.amountInArrear == other.amountInArrear &&
            this.interestSettlementAccount == other.interestSettlementAccount &&
            this.accruedInterest == other.accruedInterest &&
            this.accountHolderNames == other.accountHolderNames &&
            this.maturityDate == other.maturityDate &&
            this.valueDateBalance == other.valueDateBalance &&
            this.creditAccount == other.creditAccount &&
            this.debitAccount == other.debitAccount &&
            this.IBAN == other.IBAN &&
            this.BBAN == other.BBAN &&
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

    // The hash covers the same properties that equals compares, which keeps equal Loans at equal
    // hash codes. Change both methods together when a field is added or removed.
    override fun hashCode(): Int {
        // Objects.hash boxes every argument into a new array on each call, and null fields
        // contribute 0.
        return Objects.hash(
            bookedBalance,
            principalAmount,
            currency,
            urgentTransferAllowed,
            productNumber,
            accountInterestRate,
            termUnit,
            termNumber,
            outstandingPrincipalAmount,
            monthlyInstalmentAmount,
            amountInArrear,
            interestSettlementAccount,
            accruedInterest,
            accountHolderNames,
            maturityDate,
            valueDateBalance,
            creditAccount,
            debitAccount,
            IBAN,
            BBAN,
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
    }

    // The result contains IBAN, BBAN and accountHolderNames exactly as stored.
    override fun toString(): String {
        return "Loan(bookedBalance=$bookedBalance,principalAmount=$principalAmount,currency=$currency," +
            "urgentTransferAllowed=$urgentTransferAllowed,productNumber=$productNumber," +
            "accountInterestRate=$accountInterestRate,termUnit=$termUnit,termNumber=$termNumber," +
            "outstandingPrincipalAmount=$outstandingPrincipalAmount," +
            "monthlyInstalmentAmount=$monthlyInstalmentAmount,amountInArrear=$amountInArrear," +
            "interestSettlementAccount=$interestSettlementAccount,accruedInterest=$accruedInterest," +
            "accountHolderNames=$accountHolderNames,maturityDate=$maturityDate," +
            "valueDateBalance=$valueDateBalance,creditAccount=$creditAccount,debitAccount=$debitAccount," +
            "IBAN=$IBAN,BBAN=$BBAN,id=$id,name=$name,externalTransferAllowed=$externalTransferAllowed," +
            "crossCurrencyAllowed=$crossCurrencyAllowed,productKindName=$productKindName," +
            "productTypeName=$productTypeName,bankAlias=$bankAlias,sourceId=$sourceId,visible=$visible," +
            "accountOpeningDate=$accountOpeningDate,lastUpdateDate=$lastUpdateDate," +
            "userPreferences=$userPreferences,state=$state,parentId=$parentId," +
            "subArrangements=$subArrangements,financialInstitutionId=$financialInstitutionId," +
            "lastSyncDate=$lastSyncDate,additions=$additions)"
    }

    // 0 means this parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel has no field names, so values come back purely by position. Every write here must
    // keep the same order and encoding as the matching read in Creator.createFromParcel. Adding,
    // removing or reordering a field on one side only shifts every later read and yields wrong
    // values or an exception.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.bookedBalance)
        // BigDecimal goes through Java serialization. writeSerializable also accepts null and
        // readSerializable gives null back, so this field needs no presence flag.
        out.writeSerializable(this.principalAmount)
        out.writeString(this.currency)
        // A nullable Boolean is written as a presence int followed by a value int. Null writes 0
        // alone, true writes 1 then 1, and false writes 1 then 0. The reader takes the second int
        // only when the first is non-zero.
        if (this.urgentTransferAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.urgentTransferAllowed) 1 else 0)
        }
        out.writeString(this.productNumber)
        out.writeSerializable(this.accountInterestRate)
        if (this.termUnit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is written as its constant name and rebuilt with TimeUnit.valueOf. Renaming
            // a constant makes reading a parcel that still holds the old name throw
            // IllegalArgumentException. The flag of 1 guarantees a name follows, which is what the
            // non-null assertion on the read side relies on.
            out.writeString(this.termUnit.name)
        }
        out.writeSerializable(this.termNumber)
        out.writeSerializable(this.outstandingPrincipalAmount)
        out.writeSerializable(this.monthlyInstalmentAmount)
        out.writeSerializable(this.amountInArrear)
        out.writeString(this.interestSettlementAccount)
        out.writeSerializable(this.accruedInterest)
        out.writeString(this.accountHolderNames)
        // OffsetDateTime is also written through serialization, so null needs no separate flag,
        // just as with the BigDecimal fields.
        out.writeSerializable(this.maturityDate)
        out.writeSerializable(this.valueDateBalance)
        if (this.creditAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.creditAccount) 1 else 0)
        }
        if (this.debitAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.debitAccount) 1 else 0)
        }
        out.writeString(this.IBAN)
        out.writeString(this.BBAN)
        out.writeString(this.id)
        out.writeString(this.name)
        if (this.externalTransferAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.externalTransferAllowed) 1 else 0)
        }
        if (this.crossCurrencyAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.crossCurrencyAllowed) 1 else 0)
        }
        out.writeString(this.productKindName)
        out.writeString(this.productTypeName)
        out.writeString(this.bankAlias)
        out.writeString(this.sourceId)
        if (this.visible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.visible) 1 else 0)
        }
        out.writeSerializable(this.accountOpeningDate)
        out.writeSerializable(this.lastUpdateDate)
        if (this.userPreferences == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object is written inline without its class name and read back only
            // through UserPreferences.CREATOR, so its own write and read order must agree as well.
            this.userPreferences.writeToParcel(out, 0)
        }
        if (this.state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // As with userPreferences, no type information is written, so StateItem.CREATOR must
            // read exactly what this call writes.
            this.state.writeToParcel(out, 0)
        }
        out.writeString(this.parentId)
        if (this.subArrangements == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The element count comes first so the reader knows how many BaseProduct entries to
            // rebuild. The elements follow in iteration order with no per-element flag, since the
            // list type does not allow null elements.
            out.writeInt(this.subArrangements.size)
            val subArrangementsIterator = this.subArrangements.iterator()
            while (subArrangementsIterator.hasNext()) {
                subArrangementsIterator.next().writeToParcel(out, 0)
            }
        }
        if (this.financialInstitutionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Long needs its own flag because writeLong has no null form. Null writes 0 only,
            // and 42 writes 1 then 42L.
            out.writeLong(this.financialInstitutionId)
        }
        out.writeSerializable(this.lastSyncDate)
        if (this.additions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The map is written as its size, then key and value strings in turn. A map holding
            // only "a" to "x" writes 1, 1, "a", "x". An empty map writes 1 then 0 and reads back
            // as an empty map, not null.
            out.writeInt(this.additions.size)
            val additionsIterator = this.additions.entries.iterator()
            while (additionsIterator.hasNext()) {
                val entry = additionsIterator.next()
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Loan> = Creator()
    }

    // Each call builds a fresh Loan, and newArray only allocates null slots for the framework to
    // fill.
    public class Creator : Parcelable.Creator<Loan> {
        override fun createFromParcel(parcel: Parcel): Loan {
            // The argument order here must mirror writeToParcel field by field. Named arguments do
            // not loosen that, because Kotlin evaluates them in the order they appear at the call
            // site, and each parcel read consumes the next value in the stream.
            return Loan(
                bookedBalance = parcel.readString(),
                principalAmount = parcel.readSerializable() as BigDecimal?,
                currency = parcel.readString(),
                urgentTransferAllowed = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                productNumber = parcel.readString(),
                accountInterestRate = parcel.readSerializable() as BigDecimal?,
                termUnit = if (parcel.readInt() == 0) null else TimeUnit.valueOf(parcel.readString()!!),
                termNumber = parcel.readSerializable() as BigDecimal?,
                outstandingPrincipalAmount = parcel.readSerializable() as BigDecimal?,
                monthlyInstalmentAmount = parcel.readSerializable() as BigDecimal?,
                amountInArrear = parcel.readSerializable() as BigDecimal?,
                interestSettlementAccount = parcel.readString(),
                accruedInterest = parcel.readSerializable() as BigDecimal?,
                accountHolderNames = parcel.readString(),
                maturityDate = parcel.readSerializable() as OffsetDateTime?,
                valueDateBalance = parcel.readSerializable() as BigDecimal?,
                creditAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                debitAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                IBAN = parcel.readString(),
                BBAN = parcel.readString(),
                id = parcel.readString(),
                name = parcel.readString(),
                externalTransferAllowed = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                crossCurrencyAllowed = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                productKindName = parcel.readString(),
                productTypeName = parcel.readString(),
                bankAlias = parcel.readString(),
                sourceId = parcel.readString(),
                visible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                accountOpeningDate = parcel.readSerializable() as OffsetDateTime?,
                lastUpdateDate = parcel.readSerializable() as OffsetDateTime?,
                userPreferences = if (parcel.readInt() == 0) {
                    null
                } else {
                    creatorOf<UserPreferences>().createFromParcel(parcel)
                },
                state = if (parcel.readInt() == 0) null else creatorOf<StateItem>().createFromParcel(
                    parcel,
                ),
                parentId = parcel.readString(),
                subArrangements = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Array(size) runs the initializer once per index in ascending order, so
                    // exactly the written number of elements is consumed. The result is copied
                    // into an ArrayList, which compares equal to the original list because List
                    // equality is element-wise.
                    ArrayList(Array(parcel.readInt()) {
                        creatorOf<BaseProduct>().createFromParcel(parcel)
                    }.toList())
                },
                financialInstitutionId = if (parcel.readInt() == 0) null else parcel.readLong(),
                lastSyncDate = parcel.readSerializable() as OffsetDateTime?,
                additions = if (parcel.readInt() == 0) {
                    null
                } else {
                    // LinkedHashMap keeps entries in the order they were written, which is the
                    // iteration order of the source map.
                    val linkedHashMap = LinkedHashMap<String, String>()

                    repeat(parcel.readInt()) {
                        // The non-null assertions hold because the map type has non-null keys and
                        // values, so writeString was never given null for an entry.
                        val key = parcel.readString()!!
                        val value = parcel.readString()!!
                        linkedHashMap.put(key, value)
                    }

                    linkedHashMap
                },
            )
        }

        /**
         * The framework fills the returned slots itself, so every entry starts as null.
         */
        override fun newArray(size: Int): Array<Loan?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Builds Loan
 *
 * @param initializer a closure with [Loan.Builder] as its parameter.
 *
 * @return a [Loan] object.
 */
public fun Loan(initializer: Loan.Builder.() -> Unit): Loan {
    // The initializer configures a fresh Builder, and build then produces the Loan.
    val builder = Loan.Builder()
    initializer.invoke(builder)
    return builder.build()
}
