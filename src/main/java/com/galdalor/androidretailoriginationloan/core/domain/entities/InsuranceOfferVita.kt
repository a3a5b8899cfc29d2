/*
 * Describes the life insurance offer as parsed from JSON, and writes and reads its five fields
 * through a Parcel in one shared order. Unlike InsuranceData, it has a cover amount and no
 * insurance name.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The life insurance offered with the loan.
 */
data class InsuranceOfferVita(
    @SerializedName("premium") val premium: Double? = null,
    @SerializedName("insuranceType") val insuranceType: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("beneficiary") val beneficiary: String? = null,
    @SerializedName("cover") val cover: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(premium)
        parcel.writeValue(insuranceType)
        parcel.writeValue(startDate)
        parcel.writeValue(beneficiary)
        parcel.writeValue(cover)
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InsuranceOfferVita> {
        /**
         * Reads a Double, three Strings and a Double, in the order they were written. A cover left
         * null on the writing side comes back null, because writeValue tags nulls.
         */
        override fun createFromParcel(parcel: Parcel) = InsuranceOfferVita(
            parcel.readValue(InsuranceOfferVita::class.java.classLoader) as Double?,
            parcel.readValue(InsuranceOfferVita::class.java.classLoader) as String?,
            parcel.readValue(InsuranceOfferVita::class.java.classLoader) as String?,
            parcel.readValue(InsuranceOfferVita::class.java.classLoader) as String?,
            parcel.readValue(InsuranceOfferVita::class.java.classLoader) as Double?
        )

        override fun newArray(size: Int): Array<InsuranceOfferVita?> = arrayOfNulls(size)
    }
}
