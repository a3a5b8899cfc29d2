/*
 * Holds one insurance option from JSON, including whether it is selected, and copies it through a
 * Parcel. selected is a nullable Boolean, so a missing flag stays null rather than becoming false.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An insurance offered with the overdraft.
 */
data class InsuranceData(
    @SerializedName("premium") val premium: Double? = null,
    @SerializedName("insuranceType") val insuranceType: String? = null,
    @SerializedName("insuranceName") val insuranceName: String? = null,
    @SerializedName("selected") val selected: Boolean? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("beneficiary") val beneficiary: String? = null
) : Parcelable {

    /**
     * Writes six tagged values. A Boolean keeps its own tag, so selected comes back as Boolean?
     * and null stays distinct from false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(premium)
        parcel.writeValue(insuranceType)
        parcel.writeValue(insuranceName)
        parcel.writeValue(selected)
        parcel.writeValue(startDate)
        parcel.writeValue(beneficiary)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InsuranceData> {
        /**
         * Reads in the write order: premium, type, name, selected, start date, beneficiary.
         * Reordering only one side makes the casts fail.
         */
        override fun createFromParcel(parcel: Parcel) = InsuranceData(
            parcel.readValue(InsuranceData::class.java.classLoader) as Double?,
            parcel.readValue(InsuranceData::class.java.classLoader) as String?,
            parcel.readValue(InsuranceData::class.java.classLoader) as String?,
            parcel.readValue(InsuranceData::class.java.classLoader) as Boolean?,
            parcel.readValue(InsuranceData::class.java.classLoader) as String?,
            parcel.readValue(InsuranceData::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<InsuranceData?> = arrayOfNulls(size)
    }
}
