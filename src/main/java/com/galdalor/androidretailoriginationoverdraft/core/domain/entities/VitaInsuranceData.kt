/*
 * Holds an optional offer and premium amount, mapped to JSON keys by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must agree on order: offer, then
 * presence flag, then premium.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VitaInsuranceData(
    @SerializedName("offer")
    val offer: String? = null,
    @SerializedName("insurancePremiumAmount")
    val insurancePremiumAmount: Double? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(offer)
        // A leading 0/1 flag marks whether the premium amount is present
        if (insurancePremiumAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(insurancePremiumAmount)
        }
    }

    companion object CREATOR : Parcelable.Creator<VitaInsuranceData> {
        /**
         * Reads in write order: a premium of 12.5 is stored as offer, 1, 12.5, so the flag 1
         * triggers readDouble, while a flag of 0 skips it and yields null.
         */
        override fun createFromParcel(parcel: Parcel): VitaInsuranceData {
            return VitaInsuranceData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<VitaInsuranceData?> {
            return arrayOfNulls(size)
        }
    }
}
