/*
 * Nullable accountNumber and accountOwner, both defaulting to null, which Gson binds to same-named
 * JSON fields and which are parcelled by hand.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoanAccount(
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("accountOwner") val accountOwner: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: accountNumber first, then
        // accountOwner.
        parcel.writeString(accountNumber)
        parcel.writeString(accountOwner)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoanAccount> {
        override fun createFromParcel(parcel: Parcel): LoanAccount {
            return LoanAccount(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LoanAccount?> {
            return arrayOfNulls(size)
        }
    }
}
