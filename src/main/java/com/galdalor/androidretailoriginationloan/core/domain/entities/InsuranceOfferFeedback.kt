/*
 * Holds the customer's two yes/no answers to the insurance offer. Each is nullable, so an
 * unanswered question stays null, and both pass through a Parcel in the order interestedIn, then
 * acceptOfferAndTC.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The customer's answer to the insurance offer.
 */
data class InsuranceOfferFeedback(
    @SerializedName("interestedIn") val interestedIn: Boolean? = null,
    @SerializedName("acceptOfferAndTC") val acceptOfferAndTC: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(interestedIn)
        parcel.writeValue(acceptOfferAndTC)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InsuranceOfferFeedback> {
        /**
         * Both values are Boolean, so reading them in the wrong order would flip the two answers
         * silently instead of failing.
         */
        override fun createFromParcel(parcel: Parcel) = InsuranceOfferFeedback(
            parcel.readValue(InsuranceOfferFeedback::class.java.classLoader) as Boolean?,
            parcel.readValue(InsuranceOfferFeedback::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<InsuranceOfferFeedback?> = arrayOfNulls(size)
    }
}
