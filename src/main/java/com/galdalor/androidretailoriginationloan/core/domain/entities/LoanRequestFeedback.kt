/*
 * Holds the amount and duration the customer asked for, together with the chosen featureId, and
 * moves them through a Parcel in that order.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The amount and duration the customer asked for.
 */
data class LoanRequestFeedback(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("featureId") val featureId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(amount)
        parcel.writeValue(duration)
        parcel.writeValue(featureId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoanRequestFeedback> {
        /**
         * The three reads differ in type, so any change of order on one side fails fast. Reading
         * the written Double amount as Int? throws ClassCastException rather than giving a wrong
         * number.
         */
        override fun createFromParcel(parcel: Parcel) = LoanRequestFeedback(
            parcel.readValue(LoanRequestFeedback::class.java.classLoader) as Double?,
            parcel.readValue(LoanRequestFeedback::class.java.classLoader) as Int?,
            parcel.readValue(LoanRequestFeedback::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<LoanRequestFeedback?> = arrayOfNulls(size)
    }
}
