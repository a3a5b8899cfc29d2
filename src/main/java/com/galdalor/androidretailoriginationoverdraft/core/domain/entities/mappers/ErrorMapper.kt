/*
 * Sends a list of ErrorFromAction through a Parcel as a count followed by each error's own fields,
 * and rebuilds the list by reading that count and then that many errors.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers

import android.os.Parcel
import android.os.Parcelable

data class ErrorMapper(
    var errors: List<ErrorFromAction>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errors.size)
        errors.forEach { error: ErrorFromAction ->
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorMapper> {
        override fun createFromParcel(parcel: Parcel): ErrorMapper {
            val errorList = mutableListOf<ErrorFromAction>()
            var count: Int = parcel.readInt()

            // A count of zero yields an empty list; each pass consumes one error's two strings.
            while (count != 0) {
                errorList.add(ErrorFromAction.createFromParcel(parcel))
                count--
            }
            return ErrorMapper(errorList)
        }

        override fun newArray(size: Int): Array<ErrorMapper?> {
            return arrayOfNulls(size)
        }
    }
}
