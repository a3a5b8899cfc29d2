/*
 * Holds an optional from and to Date plus an optional string map, turns the set dates into
 * day-level strings, and writes itself to and reads itself from a Parcel. The layout matches the
 * amount range: from, to, an int flag for the map, its size, then key and value pairs, and
 * createFromParcel must read them in that order.
 */
package com.galdalor.android.widget.transactions.filter.dto

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.galdalor.android.common.utils.dto.DbsDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

public data class TransactionsFilterDateRangeInfo @JvmOverloads constructor(
    public val from: Date? = null,
    public val to: Date? = null,
    override val additions: Map<String, String>? = null,
) : DbsDto, Parcelable {

    /**
     * True only when both dates are null; additions are ignored.
     */
    public fun isEmpty(): Boolean = to == null && from == null

    public fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Only the calendar day in the device's default time zone is kept, so any time of day is
        // dropped and two dates on the same local day give the same string.
        from?.let { map["bookingDateGreaterThan"] = dateTimeFormat.formatToDBS(it) }
        to?.let { map["bookingDateLessThan"] = dateTimeFormat.formatToDBS(it) }
        return map
    }

    public companion object {
        private val dateTimeFormat = @SuppressLint("ConstantLocale")
        object : SimpleDateFormat("yyyy-MM-dd", Locale.US) {
            // SimpleDateFormat keeps mutable state, so the one shared instance is used only
            // through this synchronized method, which sets the zone and formats under a single
            // lock.
            @Synchronized
            fun formatToDBS(date: Date): String {
                // The default zone is read again on each call, so a change of device zone takes
                // effect without recreating the formatter.
                timeZone = TimeZone.getDefault()
                return format(date)
            }
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<TransactionsFilterDateRangeInfo> = object : Parcelable.Creator<TransactionsFilterDateRangeInfo> {
            override fun createFromParcel(parcel: Parcel): TransactionsFilterDateRangeInfo {
                return TransactionsFilterDateRangeInfo(
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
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

            override fun newArray(size: Int): Array<TransactionsFilterDateRangeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(from)
        parcel.writeSerializable(to)
        // As in the amount range, the flag written first separates a null map from an empty one.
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
