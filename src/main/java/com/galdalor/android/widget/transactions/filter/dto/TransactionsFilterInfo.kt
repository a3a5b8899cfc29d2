/*
 * Holds transaction filter criteria (credit/debit indicator, amount range, date range, type) plus
 * optional additions, and converts them to a Parcel or to a flat string map. writeToParcel and
 * Creator.createFromParcel share one layout: for each field, a presence int (1 or 0), followed by
 * the payload only when it is 1, in a fixed field order. isEmpty and toMap look only at the four
 * filter fields and ignore additions.
 */
package com.galdalor.android.widget.transactions.filter.dto

import android.os.Parcel
import android.os.Parcelable

import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator
import com.galdalor.android.common.utils.dto.DbsDto

data class TransactionsFilterInfo @JvmOverloads constructor(
    var creditDebitIndicator: CreditDebitIndicator? = null,
    var transactionsFilterAmountRangeInfo: TransactionsFilterAmountRangeInfo? = null,
    var transactionsFilterDateRangeInfo: TransactionsFilterDateRangeInfo? = null,
    var transactionsFilterTypeInfo: TransactionsFilterTypeInfo? = null,
    override val additions: Map<String, String>? = null
) : DbsDto, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written as indicator, amount, date, type, then additions, and createFromParcel
     * reads them in that order, so reordering one side misaligns every later read. For example, a
     * filter with only additions {"k" to "v"} writes 0, 0, 0, 0, 1, 1, "k", "v".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        creditDebitIndicator?.let {
            parcel.writeInt(1)
            // The enum is stored by constant name and restored with valueOf, which throws for a
            // name that is not a constant.
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        transactionsFilterAmountRangeInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        transactionsFilterDateRangeInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        transactionsFilterTypeInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        additions?.let {
            parcel.writeInt(1)
            // The count goes before the pairs so the reader knows how many key/value strings to
            // consume.
            parcel.writeInt(it.size)
            for (entry in it.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
    }

    /**
     * A nested range or type object that is present but reports isEmpty counts the same as a
     * missing one.
     */
    fun isEmpty(): Boolean =
        creditDebitIndicator == null &&
                (transactionsFilterAmountRangeInfo?.isEmpty() ?: true) &&
                (transactionsFilterDateRangeInfo?.isEmpty() ?: true) &&
                (transactionsFilterTypeInfo?.isEmpty() ?: true)

    /**
     * Nested maps are merged after the indicator in date, amount, type order, so if two of them
     * share a key, the later value wins.
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        creditDebitIndicator?.let {
            // Uses creditDebitIndicatorValue here, not the enum name that goes into the parcel.
            val creditDebitIndicatorValue: String = it.creditDebitIndicatorValue
            map["creditDebitIndicator"] = creditDebitIndicatorValue
        }
        transactionsFilterDateRangeInfo?.let {
            map.putAll(it.toMap())
        }
        transactionsFilterAmountRangeInfo?.let {
            map.putAll(it.toMap())
        }
        transactionsFilterTypeInfo?.let {
            map.putAll(it.toMap())
        }
        return map
    }

    class Creator : Parcelable.Creator<TransactionsFilterInfo> {

        override fun createFromParcel(parcel: Parcel): TransactionsFilterInfo {
            return TransactionsFilterInfo(
                creditDebitIndicator = if (parcel.readInt() != 0) {
                    CreditDebitIndicator.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                transactionsFilterAmountRangeInfo = if (parcel.readInt() != 0) {
                    TransactionsFilterAmountRangeInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                transactionsFilterDateRangeInfo = if (parcel.readInt() != 0) {
                    TransactionsFilterDateRangeInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                transactionsFilterTypeInfo = if (parcel.readInt() != 0) {
                    TransactionsFilterTypeInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                additions = if (parcel.readInt() != 0) {
                    var count = parcel.readInt()
                    // The count is only a capacity hint; the loop counts it down to zero, reading
                    // one key and one value per pass, and LinkedHashMap keeps the written order.
                    LinkedHashMap<String, String>(count).apply {
                        while (count != 0) {
                            put(parcel.readString()!!, parcel.readString()!!)
                            count -= 1
                        }
                    }
                } else {
                    null
                },
            )
        }

        override fun newArray(size: Int): Array<TransactionsFilterInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionsFilterInfo> = Creator()
    }
}
