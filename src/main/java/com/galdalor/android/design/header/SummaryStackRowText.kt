package com.galdalor.android.design.header

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.AttrRes
import com.galdalor.android.design.R

/** Represents a text ([CharSequence]) to be displayed in a [SummaryStackView] with an optional [AttrRes]. */
class SummaryStackRowText(
    /** The text. */
    val text: CharSequence,
    /** The "text" [AttrRes] for styling. Defaults to app theme's `@attr/summaryStackTextStyle`. */
    @AttrRes
    val textStyle: Int = R.attr.summaryStackTextStyle
) : SummaryStackRow(textStyle), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * TextUtils keeps the CharSequence spans, so styled text survives the parcel round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, out, flags)
        out.writeInt(textStyle)
    }

    companion object CREATOR : Parcelable.Creator<SummaryStackRowText> {
        override fun createFromParcel(parcel: Parcel): SummaryStackRowText {
            // Reads text before style, matching the order used by writeToParcel.
            return SummaryStackRowText(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt())
        }

        override fun newArray(size: Int): Array<out SummaryStackRowText?> = arrayOfNulls(size)
    }
}
