/*
 * Carries five nullable fields that Gson fills by their JSON keys, and lets Android copy them
 * through a Parcel so an instance can travel in a Bundle or Intent. Every field defaults to null,
 * so a key missing from the JSON stays null.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The account the overdraft is for and who asked for it.
 */
data class AnchorInfo(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("productType") val productType: String? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("actionType") val actionType: Int? = null
) : Parcelable {

    /**
     * Writes each field with its type tag, so a null stays null. createFromParcel must read the
     * fields in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(userId)
        parcel.writeValue(productId)
        parcel.writeValue(productType)
        parcel.writeValue(accountNumber)
        parcel.writeValue(actionType)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the platform
     * looks up when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<AnchorInfo> {
        override fun createFromParcel(parcel: Parcel) = AnchorInfo(
            parcel.readValue(AnchorInfo::class.java.classLoader) as String?,
            parcel.readValue(AnchorInfo::class.java.classLoader) as String?,
            parcel.readValue(AnchorInfo::class.java.classLoader) as String?,
            parcel.readValue(AnchorInfo::class.java.classLoader) as String?,
            parcel.readValue(AnchorInfo::class.java.classLoader) as Int?
        )

        override fun newArray(size: Int): Array<AnchorInfo?> = arrayOfNulls(size)
    }
}
