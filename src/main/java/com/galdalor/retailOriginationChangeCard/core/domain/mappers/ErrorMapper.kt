/*
 * Parcels a list of errors as a count followed by each error's fields, and rebuilds the list by
 * reading the count and then that many errors.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.mappers

import android.os.Parcel
import android.os.Parcelable

data class ErrorMapper(var errors: List<ErrorFromAction>):Parcelable {
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<ErrorMapper> = Creator()
    }

    class Creator : Parcelable.Creator<ErrorMapper> {
        override fun createFromParcel(parcel: Parcel): ErrorMapper {
            val size = parcel.readInt()
            val returnList = ArrayList<ErrorFromAction>(size)
            for (x in 0 until size){
                // Errors are read inline with no per-item marker, so each read takes the two
                // strings that one error wrote.
                returnList.add(ErrorFromAction.CREATOR.createFromParcel(parcel))
            }
            return ErrorMapper(returnList)
        }

        override fun newArray(size: Int): Array<ErrorMapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many follow; two errors give 2 and then
        // four strings.
        out.writeInt(errors.size)
        for (x in errors){
            x.writeToParcel(out, flags)
        }
    }
}
