/*
 * Carries three optional lists, mapped from JSON by Gson through the serialized names, and passes
 * them between Android components as a Parcelable. CREATOR reads the fields in the same order that
 * writeToParcel writes them. Both integer lists use one layout, so a null list, an empty list and
 * null elements each come back as they went in.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdditionalOverdraftOfferCodeTable(
    @SerializedName("selectedPaymentDays")
    val selectedPaymentDays: List<Int?>? = null,
    @SerializedName("overdraftAdditionalServices")
    val overdraftAdditionalServices: List<String?>? = null,
    @SerializedName("monthlyReduction")
    val monthlyReduction: List<Int?>? = null
): Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalOverdraftOfferCodeTable> =
            object : Parcelable.Creator<AdditionalOverdraftOfferCodeTable> {
                // A change in read order shifts every later read; for example, [5, null] in
                // selectedPaymentDays is read back from 1, 2, 1, 5, 0.
                override fun createFromParcel(source: Parcel): AdditionalOverdraftOfferCodeTable = AdditionalOverdraftOfferCodeTable(
                    selectedPaymentDays =
                    source.readInt().let {
                        // Flag 0 means a null list, and no size follows it.
                        if(it==0) null
                        else (0..<source.readInt()).map {
                            // An element flag of 0 gives null without reading a value.
                            if(source.readInt()==0) null
                            else source.readInt()
                        }
                    },
                    overdraftAdditionalServices = source.createStringArrayList(),
                    monthlyReduction =
                    if(source.readInt()==0) null
                    else (0..<source.readInt()).map {
                        if(source.readInt()==0) null
                        else source.readInt()
                    }
                )
                override fun newArray(size: Int): Array<AdditionalOverdraftOfferCodeTable?>  = arrayOfNulls(size)

            }
    }

    override fun describeContents(): Int {
       return 0
    }

    // Each list is written as a presence flag, then its size, then every element with its own presence flag.
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        if(selectedPaymentDays==null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(selectedPaymentDays.size)
            selectedPaymentDays.forEach {
                if(it==null) dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
        }
        // The string list is written between the two integer lists, which matches where
        // createStringArrayList reads it in CREATOR.
        dest.writeStringList(overdraftAdditionalServices)
        if(monthlyReduction==null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(monthlyReduction.size)
            monthlyReduction.forEach {
                if(it==null) dest.writeInt(0)
                else
                {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
        }
    }


}
