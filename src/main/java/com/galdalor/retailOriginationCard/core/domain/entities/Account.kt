/*
 * Carries an account's id, number and name from Gson-read JSON between Android components through
 * a hand-written Parcelable whose write and read sides must stay in step.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The account a standing order is paid from.
 */
data class Account(
    @SerializedName("accountId") val id: String? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable {

    /**
     * Writes id, accountNumber and name in that order. createFromParcel reads by position, so
     * adding or reordering a field means changing both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(accountNumber)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel) = Account(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}
