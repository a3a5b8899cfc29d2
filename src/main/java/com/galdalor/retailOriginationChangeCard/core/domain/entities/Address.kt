/*
 * Holds one address from the credit check, as Gson reads it from JSON, and parcels it by hand.
 * writeToParcel writes the six fields with writeValue in declaration order, and CREATOR reads them
 * back with readValue in that same order, casting each to String?.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An address the credit check returned.
 */
data class Address(
    @SerializedName("type") val type: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("houseNumber") val houseNumber: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("country") val country: String? = null
) : Parcelable {

    /**
     * writeValue tags each entry with its type, so a null field is written as a null marker and is
     * read back as null instead of failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeValue(street)
        parcel.writeValue(houseNumber)
        parcel.writeValue(postalCode)
        parcel.writeValue(city)
        parcel.writeValue(country)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Address> {
        /**
         * Each cast relies on the matching writeValue having stored a String or null.
         */
        override fun createFromParcel(parcel: Parcel) = Address(
            parcel.readValue(Address::class.java.classLoader) as String?,
            parcel.readValue(Address::class.java.classLoader) as String?,
            parcel.readValue(Address::class.java.classLoader) as String?,
            parcel.readValue(Address::class.java.classLoader) as String?,
            parcel.readValue(Address::class.java.classLoader) as String?,
            parcel.readValue(Address::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}
