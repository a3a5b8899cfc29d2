/*
 * Holds a base rate's id, type, description and numeric value from JSON, and copies them through a
 * Parcel as four values in a fixed order.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The base rate an interest rate is built on.
 */
data class BaseData(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("value") val value: Double? = null
) : Parcelable {

    /**
     * The order is id, type, description, value. If two writes are swapped but the reads are not,
     * two strings end up in each other's fields, or a String cast meets the Double and throws a
     * ClassCastException.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(type)
        parcel.writeValue(description)
        parcel.writeValue(value)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BaseData> {
        override fun createFromParcel(parcel: Parcel) = BaseData(
            parcel.readValue(BaseData::class.java.classLoader) as String?,
            parcel.readValue(BaseData::class.java.classLoader) as String?,
            parcel.readValue(BaseData::class.java.classLoader) as String?,
            parcel.readValue(BaseData::class.java.classLoader) as Double?
        )

        /**
         * Returns an array of the given size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<BaseData?> = arrayOfNulls(size)
    }
}
