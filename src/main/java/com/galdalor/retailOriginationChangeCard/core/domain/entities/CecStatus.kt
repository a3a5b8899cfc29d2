/*
 * Holds a status record with contact, tax, birth, order, address and branch-address fields, mapped
 * from JSON by Gson through the serialized names and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order, since a Parcel stores no field names. Nullable strings are written directly, while
 * the nullable Int, the list and the nested object each get an Int flag first, 0 for null and 1
 * for present.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CecStatus(
    @SerializedName("status")
    val status: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("taxNumber")
    val taxNumber: Int?,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String?,
    @SerializedName("placeOfBirth")
    val placeOfBirth: String?,
    @SerializedName("dateOfOrder")
    val dateOfOrder: String?,
    @SerializedName("address")
    val address: List<Address>?,
    @SerializedName("contactBranchAddress")
    val contactBranchAddress: ContactBranchAddress?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CecStatus> = object : Parcelable.Creator<CecStatus> {
            override fun createFromParcel(parcel: Parcel) = CecStatus(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else parcel.readInt().let {
                    (0..<it).map {
                        // For a two-element list the parcel holds 1, then 2, then both Address
                        // records back to back, so each call reads the next record.
                        Address.CREATOR.createFromParcel(parcel)
                    }
                },
                if (parcel.readInt() != 0) ContactBranchAddress.CREATOR.createFromParcel(parcel)
                else null
            )

            override fun newArray(size: Int): Array<out CecStatus?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeString(email)
        out.writeString(phone)
        taxNumber.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(dateOfBirth)
        out.writeString(placeOfBirth)
        out.writeString(dateOfOrder)
        address.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                // The count written after the flag tells the reader how many Address records
                // follow.
                out.writeInt(it.size)
                for (item in it) item.writeToParcel(out, flags)
            }
        }
        contactBranchAddress.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }
}
