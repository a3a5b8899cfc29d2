/*
 * Pairs an optional Account with a nullable day string and passes both through a Parcel. The
 * account goes first, behind a 0 or 1 presence marker, and the day follows it. createFromParcel
 * reads them in that same order.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class StandingOrder(
    val account: Account? = null,
    val day: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (account == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            account.writeToParcel(out, flags)
        }
        out.writeString(day)
    }

    companion object CREATOR : Parcelable.Creator<StandingOrder> {
        override fun createFromParcel(parcel: Parcel): StandingOrder {
            // A marker of 0 yields a null account and leaves the Parcel positioned at the day
            // string.
            return StandingOrder(
                account = if (parcel.readInt() == 0) null else Account.CREATOR.createFromParcel(parcel),
                day = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StandingOrder?> {
            return arrayOfNulls(size)
        }
    }
}
