/*
 * Holds the offer as thirteen nullable values under Gson key names and copies them through a
 * Parcel. amountMin/amountMax and durationMin/durationMax are plain values: nothing here checks
 * that amount or duration falls between them, or that the minimum is below the maximum. Both
 * interestRate and valueOfInterestRate are kept, and the class gives no rule linking them.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The overdraft the bank offers after the first step: the amount and duration ranges, the rate and the casual overdraft.
 */
data class SimplifiedOffer(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("approvedAmount") val approvedAmount: Double? = null,
    @SerializedName("amountMin") val amountMin: Double? = null,
    @SerializedName("amountMax") val amountMax: Double? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("durationMin") val durationMin: Int? = null,
    @SerializedName("durationMax") val durationMax: Int? = null,
    @SerializedName("interestRate") val interestRate: Double? = null,
    @SerializedName("valueOfInterestRate") val valueOfInterestRate: Double? = null,
    @SerializedName("monthlyFee") val monthlyFee: Double? = null,
    @SerializedName("featureId") val featureId: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("casualOD") val casualOD: Double? = null
) : Parcelable {

    /**
     * Writes four amount Doubles, then three duration Ints, three rate and fee Doubles, two
     * Strings and casualOD last. createFromParcel must follow this pattern exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(amount)
        parcel.writeValue(approvedAmount)
        parcel.writeValue(amountMin)
        parcel.writeValue(amountMax)
        // Each duration is boxed to an Integer, so it is read back with an Int? cast, not a
        // Double? cast. The written tag decides the type, not the field.
        parcel.writeValue(duration)
        parcel.writeValue(durationMin)
        parcel.writeValue(durationMax)
        parcel.writeValue(interestRate)
        parcel.writeValue(valueOfInterestRate)
        parcel.writeValue(monthlyFee)
        parcel.writeValue(featureId)
        parcel.writeValue(currency)
        parcel.writeValue(casualOD)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SimplifiedOffer> {
        /**
         * For example, a parcel written from amount 1000.0 and durationMin 6 gives back 1000.0 as
         * a Double in the first read and 6 as an Int in the sixth read.
         */
        override fun createFromParcel(parcel: Parcel) = SimplifiedOffer(
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Double?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Double?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Double?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Double?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Int?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Int?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Int?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Double?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Double?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Double?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as String?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as String?,
            parcel.readValue(SimplifiedOffer::class.java.classLoader) as Double?
        )

        override fun newArray(size: Int): Array<SimplifiedOffer?> = arrayOfNulls(size)
    }
}
