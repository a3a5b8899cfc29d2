/*
 * Holds the fields of a term deposit product and copies it into and out of an Android Parcel by
 * hand. writeToParcel writes the fields one after another in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order as positional constructor arguments.
 * Nullable Booleans, enums, nested parcelables and the map are each preceded by a 1 or 0 presence
 * int, and the value follows only when the int is 1. Any field that is added or moved must change
 * at the same position on both sides, or every later field is read from the wrong bytes.
 */
package com.galdalor.android.client.products.dto.productsummary.product

import android.os.Parcel
import android.os.Parcelable

import com.galdalor.android.client.products.dto.UserPreferencesItem
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl
import com.galdalor.android.client.products.dto.type.TimeUnit

import java.math.BigDecimal
import java.util.LinkedHashMap

data class TermDepositImpl @JvmOverloads constructor(
    override val bookedBalance: BigDecimal? = null,
    override val principalAmount: BigDecimal? = null,
    override val accruedInterest: BigDecimal? = null,
    override val IBAN: String? = null,
    override val BBAN: String? = null,
    override val currency: String? = null,
    override val urgentTransferAllowed: Boolean = false,
    override val productNumber: String? = null,
    override val accountInterestRate: BigDecimal? = null,
    override val startDate: String? = null,
    override val termUnit: TimeUnit? = null,
    override val termNumber: BigDecimal? = null,
    override val maturityDate: String? = null,
    override val maturityAmount: BigDecimal? = null,
    override val autoRenewalIndicator: Boolean? = null,
    override val interestPaymentFrequencyUnit : TimeUnit? = null,
    override val interestPaymentFrequencyNumber: BigDecimal? = null,
    override val interestSettlementAccount: String? = null,
    override val valueDateBalance: BigDecimal? = null,
    override val accountHolderNames: String? = null,
    override val outstandingPrincipalAmount: BigDecimal? = null,
    override val creditAccount: Boolean? = null,
    override val debitAccount: Boolean? = null,
    override val minimumRequiredBalance: BigDecimal? = null,
    override val id: String? = null,
    override val name: String? = null,
    override val externalTransferAllowed: Boolean? = null,
    override val crossCurrencyAllowed: Boolean = false,
    override val productKindName: String? = null,
    override val productTypeName: String? = null,
    override val bankAlias: String? = null,
    override val sourceId: String? = null,
    override val accountOpeningDate: String? = null,
    override val lastUpdateDate: String? = null,
    override val userPreferences: UserPreferencesItem? = null,
    override val parentId: String? = null,
    override val state: StateItemImpl? = null,
    override val productKind: String = "TermDeposits",
    override val additions: Map<String, String>? = null
) : TermDeposit, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermDepositImpl> = object : Parcelable.Creator<TermDepositImpl> {
            // Each argument is one read, evaluated left to right, and they match the write
            // sequence in writeToParcel exactly. A nullable Boolean is read as a flag followed by
            // a value: false is written as 1 then 0, and null is written as 0 alone. The !! on the
            // enum name holds because the name is written only when the flag is 1.
            override fun createFromParcel(`in`: Parcel): TermDepositImpl {
                return TermDepositImpl(
                    `in`.readSerializable() as BigDecimal?, `in`.readSerializable() as BigDecimal?, `in`.readSerializable() as BigDecimal?, `in`.readString(), `in`.readString(), `in`.readString(), `in`.readInt() != 0, `in`.readString(), `in`.readSerializable() as BigDecimal?, `in`.readString(), if (`in`.readInt() != 0) TimeUnit.valueOf(`in`.readString()!!) else null, `in`.readSerializable() as BigDecimal?, `in`.readString(), `in`.readSerializable() as BigDecimal?, if (`in`.readInt() != 0) `in`.readInt() != 0 else null, if (`in`.readInt() != 0) TimeUnit.valueOf(`in`.readString()!!) else null, `in`.readSerializable() as BigDecimal?, `in`.readString(), `in`.readSerializable() as BigDecimal?, `in`.readString(), `in`.readSerializable() as BigDecimal?, if (`in`.readInt() != 0) `in`.readInt() != 0 else null, if (`in`.readInt() != 0) `in`.readInt() != 0 else null, `in`.readSerializable() as BigDecimal?, `in`.readString(), `in`.readString(), if (`in`.readInt() != 0) `in`.readInt() != 0 else null, `in`.readInt() != 0, `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), if (`in`.readInt() != 0) kotlinx.parcelize.parcelableCreator<UserPreferencesItem>().createFromParcel(`in`) as UserPreferencesItem else null, `in`.readString(), if (`in`.readInt() != 0) kotlinx.parcelize.parcelableCreator<StateItemImpl>().createFromParcel(`in`) as StateItemImpl else null, `in`.readString()!!, if (`in`.readInt() != 0) {
                        // The count comes from the size written just before the entries. A flag of
                        // 1 with a count of 0 gives an empty map, while a flag of 0 gives null.
                        var mapSize: Int = `in`.readInt()
                        // LinkedHashMap keeps the entries in the order they were written.
                        val additionsMap: MutableMap<String?, String?> = LinkedHashMap<String?, String?>(mapSize)
                        while (mapSize != 0) {
                            // The key is read before the value, matching the write loop.
                            additionsMap.put(`in`.readString(), `in`.readString())
                            mapSize--
                        }
                        // readString returns String?, so the map is built with nullable types and
                        // then cast to the property's type. The cast does not inspect the entries.
                        @Suppress("UNCHECKED_CAST")
                        additionsMap as Map<String, String>
                    } else null)
            }

            // Part of the Parcelable.Creator contract: it returns an array of the requested size
            // with every slot null.
            override fun newArray(size: Int): Array<TermDepositImpl?> {
                return arrayOfNulls<TermDepositImpl>(size)
            }
        }
    }

    // Zero tells the Parcel that no special objects, such as file descriptors, are included.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeSerializable accepts a null BigDecimal, and readSerializable then gives null back,
        // so BigDecimal fields need no presence flag.
        dest.writeSerializable(bookedBalance)
        dest.writeSerializable(principalAmount)
        dest.writeSerializable(accruedInterest)
        dest.writeString(IBAN)
        dest.writeString(BBAN)
        dest.writeString(currency)
        // Non-null Booleans are written as a plain 1 or 0 with no flag, and read back with a
        // single readInt.
        dest.writeInt(if (urgentTransferAllowed) 1 else 0)
        dest.writeString(productNumber)
        dest.writeSerializable(accountInterestRate)
        dest.writeString(startDate)
        // The enum is stored by its constant name and restored with TimeUnit.valueOf, so the name
        // must still exist when the parcel is read.
        dest.writeInt(if (termUnit != null) 1 else 0)
        termUnit?.let {
            dest.writeString(it.name)
        }
        dest.writeSerializable(termNumber)
        dest.writeString(maturityDate)
        dest.writeSerializable(maturityAmount)
        // The presence flag lets null be told apart from false, which a single int could not do.
        dest.writeInt(if (autoRenewalIndicator != null) 1 else 0)
        autoRenewalIndicator?.let {
            dest.writeInt(if (it) 1 else 0)
        }
        dest.writeInt(if (interestPaymentFrequencyUnit != null) 1 else 0)
        interestPaymentFrequencyUnit?.let {
            dest.writeString(it.name)
        }
        dest.writeSerializable(interestPaymentFrequencyNumber)
        dest.writeString(interestSettlementAccount)
        dest.writeSerializable(valueDateBalance)
        dest.writeString(accountHolderNames)
        dest.writeSerializable(outstandingPrincipalAmount)
        dest.writeInt(if (creditAccount != null) 1 else 0)
        creditAccount?.let {
            dest.writeInt(if (it) 1 else 0)
        }
        dest.writeInt(if (debitAccount != null) 1 else 0)
        debitAccount?.let {
            dest.writeInt(if (it) 1 else 0)
        }
        dest.writeSerializable(minimumRequiredBalance)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(if (externalTransferAllowed != null) 1 else 0)
        externalTransferAllowed?.let {
            dest.writeInt(if (it) 1 else 0)
        }
        dest.writeInt(if (crossCurrencyAllowed) 1 else 0)
        dest.writeString(productKindName)
        dest.writeString(productTypeName)
        dest.writeString(bankAlias)
        dest.writeString(sourceId)
        dest.writeString(accountOpeningDate)
        dest.writeString(lastUpdateDate)
        dest.writeInt(if (userPreferences != null) 1 else 0)
        // The nested object writes its own layout inline, which parcelableCreator for the same
        // type reads back on the other side.
        userPreferences?.apply {
            this.writeToParcel(dest, 0)
        }
        dest.writeString(parentId)
        dest.writeInt(if (state != null) 1 else 0)
        state?.apply {
            this.writeToParcel(dest, 0)
        }
        // productKind is non-null, so it has no flag, and the reader uses !! on it.
        dest.writeString(productKind)
        // The map is written as flag, size, then key and value pairs. For example, the map a to 1
        // is written as 1, 1, "a", "1".
        dest.writeInt(if (additions != null) 1 else 0)
        if (additions != null) {
            dest.writeInt(additions.size)
            for ((key, value) in additions) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }
}
