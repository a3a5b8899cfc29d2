package com.galdalor.android.design.header

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AttrRes
import com.galdalor.android.design.R
import java.math.BigDecimal

/** Represents an amount ([BigDecimal]) to be displayed in a [SummaryStackView] with an optional [AttrRes]. */
class SummaryStackRowAmount(
    /** The Amounts value. */
    val amount: BigDecimal,
    /** The Amounts currency. */
    val currency: String?,
    /** The "amount" [AttrRes] for styling. Defaults to app theme's `@attr/summaryStackAmountStyle`. */
    @AttrRes
    val amountStyle: Int = R.attr.summaryStackAmountStyle
) : SummaryStackRow(amountStyle), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes amount, currency, then style; createFromParcel must read them back in this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(amount)
        out.writeString(currency)
        out.writeInt(amountStyle)
    }

    /**
     * The companion is named CREATOR so it compiles to the static CREATOR field that Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<SummaryStackRowAmount> {
        override fun createFromParcel(parcel: Parcel): SummaryStackRowAmount = SummaryStackRowAmount(
            amount = parcel.readSerializable() as BigDecimal,
            currency = parcel.readString(),
            amountStyle = parcel.readInt()
        )

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<out SummaryStackRowAmount?> = arrayOfNulls(size)
    }
}
