/*
 * Holds one card offer, mapped from JSON by Gson through the SerializedName keys, and passes it
 * between Android components as a Parcelable. The Parcel constructor is reached through CREATOR
 * and reads the fields in the same order that writeToParcel writes them, so the two must always
 * change together. typeOfIr is written with writeString and read with readString, without a flag.
 * Every other field is guarded by a presence flag. The rate list is written as a count followed by
 * each element's own parcel form.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardOffers(
        @SerializedName("typeOfIr")
        val typeOfIr: String?,
        @SerializedName("amount")
        val amount: Double?,
        @SerializedName("amountMin")
        val amountMin: Double?,
        @SerializedName("amountMax")
        val amountMax: Double?,
        @SerializedName("duration")
        val duration: Int?,
        @SerializedName("durationMin")
        val durationMin: Int?,
        @SerializedName("durationMax")
        val durationMax: Int?,
        @SerializedName("valueOfInterestRate")
        val valueOfInterestRate: Double?,
        @SerializedName("monthlyInstallment")
        val monthlyInstallment: Double?,
        @SerializedName("installmentMin")
        val installmentMin: Double?,
        @SerializedName("installmentMax")
        val installmentMax: Double?,
        @SerializedName("interestRates")
        val interestRates: MutableList<InterestRates>?
) : Parcelable {
    // Each nullable value is preceded by an int flag: 0 for null, 1 for present.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else {
                // The size is read after the presence flag, so an empty list (flag 1, size 0)
                // reads back as an empty list rather than null.
                val size = parcel.readInt()
                val list = ArrayList<InterestRates>(size)
                // Each element is rebuilt by InterestRates' own creator, which must consume
                // exactly the bytes its writeToParcel produced, or the parcel position after the
                // list is off.
                repeat(size) { list.add(InterestRates.CREATOR.createFromParcel(parcel)) }
                list
            }) {
    }

    /**
     * Writes mirror the Parcel constructor's reads one for one. For example, amount = 5000.0
     * becomes int 1 then double 5000.0, while amount = null becomes only int 0 with no double
     * after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeOfIr)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        if (amountMin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amountMin)
        }
        if (amountMax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amountMax)
        }
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        if (durationMin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationMin)
        }
        if (durationMax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationMax)
        }
        if (valueOfInterestRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(valueOfInterestRate)
        }
        if (monthlyInstallment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(monthlyInstallment)
        }
        if (installmentMin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(installmentMin)
        }
        if (installmentMax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(installmentMax)
        }
        if (interestRates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many to create. A list of
            // three rates is written as 1, 3, then three element records.
            parcel.writeInt(interestRates.size)
            for (interestRate in interestRates) {
                // The same flags value is passed down to every element.
                interestRate.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances. newArray returns an
     * array of nulls of the requested size, to be filled later.
     */
    companion object CREATOR : Parcelable.Creator<CardOffers> {
        override fun createFromParcel(parcel: Parcel): CardOffers {
            return CardOffers(parcel)
        }

        override fun newArray(size: Int): Array<CardOffers?> {
            return arrayOfNulls(size)
        }
    }
}
