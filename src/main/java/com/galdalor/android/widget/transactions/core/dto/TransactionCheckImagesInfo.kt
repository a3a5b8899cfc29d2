/*
 * Holds a check's serial number, its image set and the chosen side, and lets them travel through
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must keep the same field order: the
 * serial number as a Serializable, then the images as a Parcelable, then the side's enum name.
 */
package com.galdalor.android.widget.transactions.core.dto

import android.os.Parcel
import android.os.Parcelable
import com.galdalor.android.client.transactions.dto.TransactionCheckImageSide
import com.galdalor.android.client.transactions.dto.TransactionCheckImages

public data class TransactionCheckImagesInfo(
    public val checkSerialNumber: Number,
    public val checkImages: TransactionCheckImages,
    public val selectedSide: TransactionCheckImageSide
) : Parcelable {

    /**
     * Index of the image with the [selectedSide], -1 if there is none, or null if there are no images.
     */
    public val selectedIndex: Int?
        get() = checkImages.images?.indexOfFirst { it.side == selectedSide }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(checkSerialNumber)
        parcel.writeParcelable(checkImages, flags)
        // The side is stored by its enum name, so renaming a constant breaks reading parcels
        // written earlier.
        parcel.writeString(selectedSide.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<TransactionCheckImagesInfo> {
        override fun createFromParcel(parcel: Parcel): TransactionCheckImagesInfo {
            return TransactionCheckImagesInfo(
                parcel.readSerializable() as Number,
                parcel.readParcelable<TransactionCheckImages>(TransactionCheckImagesInfo::class.java.classLoader)!!,
                TransactionCheckImageSide.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TransactionCheckImagesInfo?> {
            return arrayOfNulls(size)
        }
    }
}
