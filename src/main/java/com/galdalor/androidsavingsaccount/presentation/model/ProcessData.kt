/*
 * Parcels an optional list of accounts as a presence flag, then a count, then each account written
 * by its own writeToParcel. The creator reads back in the same sequence, so a null list and an
 * empty list stay distinct across the round trip.
 */
package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.galdalor.androidsavingsaccount.domain.model.Account

/**
 * This class contains list of the available accounts.
 * @see It implements @android.os.Parcelable
 */
data class ProcessData(
    val availableAccounts: List<Account>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (availableAccounts == null) {
                // For a null list only the flag 0 is written, so no count follows.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(availableAccounts.size)
                availableAccounts.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<ProcessData> {
        override fun createFromParcel(parcel: Parcel): ProcessData {
            with(parcel) {
                var availableAccounts: ArrayList<Account>? = null
                // An empty list is written as flag 1 and size 0, which gives back an empty
                // ArrayList rather than null.
                if (readInt() != 0) {
                    val size = readInt()
                    availableAccounts = ArrayList(size)
                    repeat(size) {
                        availableAccounts.add(Account.CREATOR.createFromParcel(parcel))
                    }
                }
                return ProcessData(availableAccounts)
            }
        }

        override fun newArray(size: Int): Array<ProcessData?> {
            return arrayOfNulls(size)
        }
    }
}
