/*
 * Holds an approved loan amount and duration that Gson reads from JSON under the SerializedName
 * keys, and that Android passes between components as a Parcelable. writeToParcel and
 * createFromParcel must use the same field order and flag scheme.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoanOfferApproved(
    @SerializedName("approvedDuration")
    val approvedDuration: Int? = null,

    @SerializedName("approvedLoan")
    val approvedLoan: Double? = null
) : Parcelable {

    /**
     * Duration is written before the loan, each as a flag followed by a value; for example,
     * duration 12 with a null loan writes 1, 12, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (approvedDuration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(approvedDuration)
        }
        if (approvedLoan == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(approvedLoan)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoanOfferApproved> {
        // Each nullable value is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel) = LoanOfferApproved(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<LoanOfferApproved>(size)
    }
}
