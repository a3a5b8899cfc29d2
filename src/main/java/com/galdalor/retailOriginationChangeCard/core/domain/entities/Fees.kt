/*
 * Holds one contract fee (name, amount, currency), filled by Gson from the JSON keys of the same
 * names and passed between Android components as a Parcelable. Every field may be null, and
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A fee of the card contract.
 */
data class Fees(
    @SerializedName("name") val name: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("currency") val currency: String? = null
) : Parcelable {

    /**
     * writeValue tags each value with its type, so a null field is written as null and read back
     * as null rather than a default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(name)
        parcel.writeValue(amount)
        parcel.writeValue(currency)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Fees> {
        /**
         * Reads the values back in write order; if two writes were swapped, a cast here would fail
         * at run time.
         */
        override fun createFromParcel(parcel: Parcel) = Fees(
            parcel.readValue(Fees::class.java.classLoader) as String?,
            parcel.readValue(Fees::class.java.classLoader) as Double?,
            parcel.readValue(Fees::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<Fees?> = arrayOfNulls(size)
    }
}
