package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.seldenex.androidtermdeposit.domain.model.Account

/**
 * Data class representing payment data.
 * * @property fromAccount The account from which the payment is made.
 * * @property toAccount The account to which the payment is made.
 * * Both accounts are optional and can be null.
 * * This class implements Parcelable to allow it to be passed between activities or fragments.
 */
data class PaymentData (
    val fromAccount: Account?,
    val toAccount: Account?
): Parcelable {
    /**
     * * Parcelable implementation
     * * This constructor is used to read data from a Parcel.
     * * It assumes that the data was written in the same order as defined below.
     * * The `Parcelable.Creator` interface is used to create an instance of this class from a Parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Account.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Account.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents() = 0

    /**
     * Write the data to the Parcel.
     * * The order of writing should match the order of reading in the constructor.
     * * This method is called when the object is being serialized.
     * * It should write all the properties of the object to the Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each account is preceded by a presence int. When it is 0, no account bytes follow, so
        // the reader must skip Account.CREATOR.
        if (fromAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fromAccount.writeToParcel(out, flags)
        }
        // The second flag comes after all of fromAccount's data. The constructor's arguments are
        // evaluated left to right, so fromAccount is read first. With from null and to present,
        // the layout is 0, 1, then the account fields.
        if (toAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            toAccount.writeToParcel(out, flags)
        }
    }

    /**
     * CREATOR as the companion name gives Android the static field it needs to rebuild
     * PaymentData, including both optional accounts.
     */
    companion object CREATOR : Parcelable.Creator<PaymentData> {
        override fun createFromParcel(parcel: Parcel): PaymentData = PaymentData(parcel)

        override fun newArray(size: Int): Array<PaymentData?> = arrayOfNulls(size)
    }
}
