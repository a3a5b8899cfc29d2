/*
 * Holds a step error from the bank, its key and message both nullable, parsed by Gson under the
 * serialized names and parcelled as key then message.
 */
package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An action error the bank returned for a step.
 */
data class ErrorData(
    @SerializedName("key") val key: String? = null,
    @SerializedName("message") val message: String? = null
) : Parcelable {

    /**
     * writeValue records each value's type, so nulls come back as null; createFromParcel must read
     * in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(key)
        parcel.writeValue(message)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ErrorData> {
        override fun createFromParcel(parcel: Parcel) = ErrorData(
            parcel.readValue(ErrorData::class.java.classLoader) as String?,
            parcel.readValue(ErrorData::class.java.classLoader) as String?
        )

        override fun newArray(size: Int): Array<ErrorData?> = arrayOfNulls(size)
    }
}
