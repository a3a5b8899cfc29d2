/*
 * Holds an optional minimum and maximum amount plus an optional string map, turns the set bounds
 * into string entries, and writes itself to and reads itself from an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must agree on field order: min, max, an int flag for whether the
 * map exists, its size, then alternating key and value strings.
 */
package com.galdalor.android.widget.transactions.filter.dto

import android.os.Parcel
import android.os.Parcelable
import com.galdalor.android.common.utils.dto.DbsDto
import java.math.BigDecimal
import java.util.LinkedHashMap

public data class TransactionsFilterAmountRangeInfo @JvmOverloads constructor(
    public val minAmount: BigDecimal? = null,
    public val maxAmount: BigDecimal? = null,
    override val additions: Map<String, String>? = null,
) : DbsDto, Parcelable {

    /**
     * True only when both bounds are null; additions are not considered.
     */
    public fun isEmpty(): Boolean = minAmount == null && maxAmount == null

    public fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // toPlainString avoids exponent notation, so a bound of 1E+3 is written as "1000"; a null
        // bound adds no entry, so an empty range yields an empty map.
        minAmount?.let { map["amountGreaterThan"] = it.toPlainString() }
        maxAmount?.let { map["amountLessThan"] = it.toPlainString() }
        return map
    }

    public companion object CREATOR : Parcelable.Creator<TransactionsFilterAmountRangeInfo> {
        override fun createFromParcel(parcel: Parcel): TransactionsFilterAmountRangeInfo {
            return TransactionsFilterAmountRangeInfo(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // Entries are restored as written, null keys and values included
                    @Suppress("UNCHECKED_CAST")
                    (LinkedHashMap<String?, String?>(size).apply {
                        repeat(size) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<TransactionsFilterAmountRangeInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(minAmount)
        parcel.writeSerializable(maxAmount)
        // The leading 1 or 0 lets the reader tell a null map from an empty one, since an empty map
        // still writes flag 1 and size 0.
        additions?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            with(map.iterator()) {
                forEach {
                    parcel.writeString(it.key)
                    parcel.writeString(it.value)
                }
            }
        } ?: parcel.writeInt(0)
    }
}
