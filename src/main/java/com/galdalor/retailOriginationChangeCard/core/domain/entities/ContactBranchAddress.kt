/*
 * Holds the name, street, postal code, city and phone of the branch, as Gson reads them from JSON,
 * and parcels them by hand. The five strings are written with writeValue in declaration order and
 * read back in that same order.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The branch the customer is referred to.
 */
data class ContactBranchAddress(
    @SerializedName("name") val name: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("phone") val phone: String? = null
) : Parcelable {

    /**
     * All five fields are strings, so each read in createFromParcel is cast to String?. writeValue
     * keeps null fields null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(name)
        parcel.writeValue(street)
        parcel.writeValue(postalCode)
        parcel.writeValue(city)
        parcel.writeValue(phone)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ContactBranchAddress> {
        /**
         * Reads go by position: swapping two writes above would swap, for example, street and
         * postalCode without any error.
         */
        override fun createFromParcel(parcel: Parcel) = ContactBranchAddress(
            parcel.readValue(ContactBranchAddress::class.java.classLoader) as String?,
            parcel.readValue(ContactBranchAddress::class.java.classLoader) as String?,
            parcel.readValue(ContactBranchAddress::class.java.classLoader) as String?,
            parcel.readValue(ContactBranchAddress::class.java.classLoader) as String?,
            parcel.readValue(ContactBranchAddress::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<ContactBranchAddress?> = arrayOfNulls(size)
    }
}
