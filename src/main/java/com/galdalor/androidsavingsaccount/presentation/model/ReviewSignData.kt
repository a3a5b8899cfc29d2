/*
 * Parcels a list of documents with a confirmation flag: the document count comes first, then each
 * document written by its own writeToParcel, then the flag as 1 or 0.
 */
package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This class contains documents list
 * @see @android.os.Parcelable
 */
data class ReviewSignData(
    val documents: List<Document>,
    val documentsConfirmed: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The list is non-null here, so no presence flag is written, only the size.
            writeInt(documents.size)
            documents.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(if (documentsConfirmed) 1 else 0)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<ReviewSignData> {
        override fun createFromParcel(parcel: Parcel): ReviewSignData {
            with(parcel) {
                val size = readInt()
                val documents = ArrayList<Document>(size)
                repeat(size) {
                    documents.add(Document.CREATOR.createFromParcel(this))
                }
                return ReviewSignData(
                    documents,
                    (readInt() != 0)
                )
            }
        }

        override fun newArray(size: Int): Array<ReviewSignData?> {
            return arrayOfNulls(size)
        }
    }
}
