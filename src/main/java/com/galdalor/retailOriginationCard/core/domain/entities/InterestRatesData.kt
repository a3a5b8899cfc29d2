/*
 * Holds one record of nullable strings plus a nested BaseData, with Gson mapping JSON keys to
 * fields through SerializedName, and passes it through a Parcel. A Parcel stores no field names,
 * so writeToParcel and createFromParcel must visit the fields in the same order. Any mismatch
 * shifts every later read onto the wrong field.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InterestRatesData(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("effectiveFrom") val effectiveFrom: String? = null,
    @SerializedName("base") val base: BaseData? = null,
    @SerializedName("baseValue") val baseValue: String? = null,
    @SerializedName("spread") val spread: String? = null,
    @SerializedName("durationFrom") val durationFrom: String? = null,
    @SerializedName("durationTo") val durationTo: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("baseGrpDisplay") val baseGrpDisplay: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(description)
        out.writeString(effectiveFrom)
        // BaseData goes behind an int marker, 0 for null and 1 for present. It is written by its
        // own writeToParcel rather than by writeString, which already accepts null strings.
        if (base == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            base.writeToParcel(out, flags)
        }
        out.writeString(baseValue)
        out.writeString(spread)
        out.writeString(durationFrom)
        out.writeString(durationTo)
        out.writeString(value)
        out.writeString(baseGrpDisplay)
    }

    companion object CREATOR : Parcelable.Creator<InterestRatesData> {
        override fun createFromParcel(parcel: Parcel): InterestRatesData {
            // Named arguments are evaluated in source order, so the reads follow the write order.
            // The marker is read before BaseData.CREATOR consumes its fields, and a marker of 0
            // skips them so the next read lands on baseValue.
            return InterestRatesData(
                id = parcel.readString(),
                type = parcel.readString(),
                description = parcel.readString(),
                effectiveFrom = parcel.readString(),
                base = if (parcel.readInt() == 0) null else BaseData.CREATOR.createFromParcel(parcel),
                baseValue = parcel.readString(),
                spread = parcel.readString(),
                durationFrom = parcel.readString(),
                durationTo = parcel.readString(),
                value = parcel.readString(),
                baseGrpDisplay = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InterestRatesData?> {
            return arrayOfNulls(size)
        }
    }
}
