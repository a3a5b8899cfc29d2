package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A document to read (and confirm) before signing: its status at the bank ("confirmed" once read),
 * title and file name. The file name is the name the bank knows it by; the shown title is set
 * from it (DocumentsProvider).
 */
data class Document(
    var status: String?,
    val title: String?,
    val filename: String?
) : Parcelable {

    var documentTitle: String = title.orEmpty()

    val name: String
        get() = filename.orEmpty()

    val isChecked: Boolean
        get() = status == "confirmed"

    /** Unread documents are confirmed from the PDF screen. */
    val shouldBeConfirmed: Boolean
        get() = !isChecked

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(filename)
        parcel.writeString(documentTitle)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel) =
            Document(parcel.readString(), parcel.readString(), parcel.readString()).apply {
                documentTitle = parcel.readString().orEmpty()
            }

        override fun newArray(size: Int): Array<Document?> = arrayOfNulls(size)
    }
}
