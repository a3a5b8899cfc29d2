/*
 * Holds the documents shown for review and whether they were confirmed, and parcels them as a
 * document count, then each document, then the flag.
 */
package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class ReviewSignData(
    val documents: List<Document>,
    val documentsConfirmed: Boolean
): Parcelable {
    constructor(parcel: Parcel) : this(
        documents = buildList<Document> {
            repeat(parcel.readInt()) { add(Document.createFromParcel(parcel)) }
        },
        documentsConfirmed = parcel.readInt() != 0,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(documents.size)
        documents.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(if (documentsConfirmed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ReviewSignData> {
        override fun createFromParcel(parcel: Parcel): ReviewSignData {
            return ReviewSignData(parcel)
        }

        override fun newArray(size: Int): Array<ReviewSignData?> {
            return arrayOfNulls(size)
        }
    }
}
