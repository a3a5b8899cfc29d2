/*
 * Holds a list of transaction type strings plus optional additions, and converts them to a Parcel
 * or to a filter map with at most one entry. writeToParcel writes the list first, then a presence
 * flag with count-prefixed key/value pairs, and Creator.createFromParcel reads them back in that
 * same order.
 */
package com.galdalor.android.widget.transactions.filter.dto

import android.os.Parcel
import android.os.Parcelable

import com.galdalor.android.common.utils.dto.DbsDto

data class TransactionsFilterTypeInfo @JvmOverloads constructor(
    val types: List<String> = listOf(),
    override val additions: Map<String, String>? = null
) : DbsDto, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(types)
        additions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (entry in it.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
    }

    /**
     * Only the types list decides emptiness; additions are ignored.
     */
    fun isEmpty(): Boolean = types.isEmpty()

    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Only the first type is kept, so types ["A", "B"] yields {"type" to "A"}, and an empty
        // list yields an empty map.
        types.firstOrNull()?.let {
            map["type"] = it
        }
        return map
    }

    class Creator : Parcelable.Creator<TransactionsFilterTypeInfo> {

        override fun createFromParcel(parcel: Parcel): TransactionsFilterTypeInfo {
            return TransactionsFilterTypeInfo(
                types = parcel.createStringArrayList() as MutableList<String>,
                additions = if (parcel.readInt() != 0) {
                    // Counted down to zero, with one key and one value read per pass, matching the
                    // size written before the pairs.
                    var count = parcel.readInt()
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

        override fun newArray(size: Int): Array<TransactionsFilterTypeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionsFilterTypeInfo> = Creator()
    }
}
