/*
 * Carries the customer's first-step loan inputs, which Gson fills from the annotated JSON keys.
 * Every parameter has a default, so Kotlin gives the class a no-arg constructor, and keys missing
 * from the JSON stay null. Parcel writing and reading walk the thirteen fields in one order, and
 * the companion named CREATOR supplies the static field Android uses to rebuild the object.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * What the customer entered on the first step of the loan (also read by the app's loan inquiry).
 */
data class AnchorData(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("productType") val productType: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("monthlyExpense") val monthlyExpense: Double? = null,
    @SerializedName("monthlyIncome") val monthlyIncome: Double? = null,
    @SerializedName("employmentStatus") val employmentStatus: String? = null,
    @SerializedName("familyType") val familyType: String? = null,
    @SerializedName("dependentFamilyMembers") val dependentFamilyMembers: Boolean? = null,
    @SerializedName("adults") val adults: Int? = null,
    @SerializedName("children") val children: Int? = null,
    @SerializedName("consent") val consent: Boolean? = null
) : Parcelable {

    /**
     * writeValue tags each value with its type, so a null amount or consent is written and read
     * back as null rather than as a default. This order is the contract with createFromParcel, so
     * a new field must go in at the same position on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(userId)
        parcel.writeValue(productId)
        parcel.writeValue(productType)
        parcel.writeValue(amount)
        parcel.writeValue(duration)
        parcel.writeValue(monthlyExpense)
        parcel.writeValue(monthlyIncome)
        parcel.writeValue(employmentStatus)
        parcel.writeValue(familyType)
        parcel.writeValue(dependentFamilyMembers)
        parcel.writeValue(adults)
        parcel.writeValue(children)
        parcel.writeValue(consent)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AnchorData> {
        /**
         * Each cast must match the type written at that position. amount is a Double and duration
         * an Int, so reading them swapped throws ClassCastException. Swapping adults and children,
         * which are both Int, would pass unnoticed with the two counts exchanged.
         */
        override fun createFromParcel(parcel: Parcel) = AnchorData(
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as Double?,
            parcel.readValue(AnchorData::class.java.classLoader) as Int?,
            parcel.readValue(AnchorData::class.java.classLoader) as Double?,
            parcel.readValue(AnchorData::class.java.classLoader) as Double?,
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as String?,
            parcel.readValue(AnchorData::class.java.classLoader) as Boolean?,
            parcel.readValue(AnchorData::class.java.classLoader) as Int?,
            parcel.readValue(AnchorData::class.java.classLoader) as Int?,
            parcel.readValue(AnchorData::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<AnchorData?> = arrayOfNulls(size)
    }
}
