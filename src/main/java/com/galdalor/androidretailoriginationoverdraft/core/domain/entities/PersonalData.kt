/*
 * Holds eight text fields of the customer's personal data under Gson key names and copies them
 * through a Parcel. Every field is a String, so the date of birth is kept as sent and never parsed
 * here, and each address is a single string rather than a structure.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The customer's personal data shown for confirmation.
 */
data class PersonalData(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("taxNumber") val taxNumber: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("mobilePhone") val mobilePhone: String? = null,
    @SerializedName("permanentAddress") val permanentAddress: String? = null,
    @SerializedName("notificationAddress") val notificationAddress: String? = null
) : Parcelable {

    /**
     * All eight values share one type, so a reordering here compiles and runs without error but
     * puts values into the wrong fields on the other side. Keep this order equal to the reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(firstName)
        parcel.writeValue(lastName)
        parcel.writeValue(dob)
        parcel.writeValue(taxNumber)
        parcel.writeValue(email)
        parcel.writeValue(mobilePhone)
        parcel.writeValue(permanentAddress)
        parcel.writeValue(notificationAddress)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PersonalData> {
        /**
         * Eight reads in the same order as the writes: first and last name, dob, tax number,
         * email, phone, then the permanent and notification addresses.
         */
        override fun createFromParcel(parcel: Parcel) = PersonalData(
            parcel.readValue(PersonalData::class.java.classLoader) as String?,
            parcel.readValue(PersonalData::class.java.classLoader) as String?,
            parcel.readValue(PersonalData::class.java.classLoader) as String?,
            parcel.readValue(PersonalData::class.java.classLoader) as String?,
            parcel.readValue(PersonalData::class.java.classLoader) as String?,
            parcel.readValue(PersonalData::class.java.classLoader) as String?,
            parcel.readValue(PersonalData::class.java.classLoader) as String?,
            parcel.readValue(PersonalData::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<PersonalData?> = arrayOfNulls(size)
    }
}
