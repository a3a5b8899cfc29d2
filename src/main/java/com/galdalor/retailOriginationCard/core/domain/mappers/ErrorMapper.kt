/*
 * Parcels a list of ErrorFromAction values as a count followed by each error's fields, and CREATOR
 * rebuilds the list from that layout.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.os.Parcel
import android.os.Parcelable

data class ErrorMapper(
    var errors: List<ErrorFromAction>
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ErrorMapper> {
        override fun createFromParcel(parcel: Parcel): ErrorMapper {
            return ErrorMapper(parcel)
        }

        override fun newArray(size: Int): Array<ErrorMapper?> {
            return arrayOfNulls(size)
        }
    }

    // Reads the element count, then each error in order
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { ErrorFromAction.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first because the parcel constructor uses it to know how many errors
        // to read.
        out.writeInt(errors.size)

        // Each error is written inline, matching ErrorFromAction.CREATOR on read.
        errors.toTypedArray().forEach { action ->
            action.writeToParcel(out, flags)
        }
    }
}
