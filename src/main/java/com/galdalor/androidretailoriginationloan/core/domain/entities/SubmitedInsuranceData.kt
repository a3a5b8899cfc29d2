/*
 * Holds insurance selections read from the JSON field selectedInsurances and passes them between
 * Android components as a Parcelable. The list is written with writeStringList and rebuilt with
 * createStringArrayList.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubmitedInsuranceData @JvmOverloads constructor(
    @SerializedName("selectedInsurances") val selectedInsurances: List<String?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(selectedInsurances)
    }

    class Creator : Parcelable.Creator<SubmitedInsuranceData> {
        override fun createFromParcel(parcel: Parcel): SubmitedInsuranceData {
            // createStringArrayList returns null when writeStringList was given null, so a null
            // list survives the round trip.
            return SubmitedInsuranceData(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<SubmitedInsuranceData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitedInsuranceData> = Creator()
    }
}
