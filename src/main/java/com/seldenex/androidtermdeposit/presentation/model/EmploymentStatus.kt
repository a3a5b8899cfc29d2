package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing the employment status of a customer.
 * * The `id` property is an identifier for the employment status.
 * * The `value` property is a string representation of the employment status.
 * * The `Parcelable` interface is implemented to allow this class to be passed between activities or fragments.
 */
data class EmploymentStatus(
    val id: Int,
    val value: String
): Parcelable{
    /**
     * * Parcelable implementation
     * * This constructor is used to read data from a Parcel.
     * * It assumes that the data was written in the same order as defined above.
     * * The `Parcelable.Creator` interface is used to create an instance of this class from a Parcel.
     * * The `writeToParcel` method is used to write the data to a Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents() = 0

    /**
     * Called when the object is being serialized.
     * It should write all the properties of the object to the Parcel.
     *
     * @param out the Parcel to write the object's data to
     * @param flags additional flags about how the object should be written
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Unlike the other models, the int comes before the string here. The Parcel constructor
        // reads id first, so the two writes must stay in this order.
        out.writeInt(id)
        out.writeString(value)
    }

    /**
     * The companion is named CREATOR so it is exposed as the static field Android uses to rebuild
     * EmploymentStatus and its arrays.
     */
    companion object CREATOR : Parcelable.Creator<EmploymentStatus> {
        override fun createFromParcel(parcel: Parcel): EmploymentStatus = EmploymentStatus(parcel)

        override fun newArray(size: Int): Array<EmploymentStatus?> = arrayOfNulls(size)
    }
}
