/*
 * Carries the premium, insuranceType and selected flag of the offered insurance, mapped by Gson
 * from the JSON keys of the same names and parcelled between screens. A null selected stays null
 * through the parcel rather than turning into false.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The life insurance offered with the card.
 */
data class VitaInsurance(
    @SerializedName("premium") val premium: Double? = null,
    @SerializedName("insuranceType") val insuranceType: String? = null,
    @SerializedName("selected") val selected: Boolean? = null
) : Parcelable {

    /**
     * writeValue tags the Double, String and Boolean values with their types, so createFromParcel
     * gets them back as boxed values or null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(premium)
        parcel.writeValue(insuranceType)
        parcel.writeValue(selected)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VitaInsurance> {
        override fun createFromParcel(parcel: Parcel) = VitaInsurance(
            parcel.readValue(VitaInsurance::class.java.classLoader) as Double?,
            parcel.readValue(VitaInsurance::class.java.classLoader) as String?,
            parcel.readValue(VitaInsurance::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<VitaInsurance?> = arrayOfNulls(size)
    }
}
