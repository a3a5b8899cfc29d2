/*
 * Bundles the optional customer, process, savings setup, payment, review-and-sign and
 * employment-status sections of one response so it can cross an Android Parcel. Each section is
 * written after a 1 or 0 presence flag and then delegates to that section's own writeToParcel,
 * while the parcel constructor reads the flags and delegates to each section's CREATOR. The
 * reading order is the order of the named arguments below, which must match the order of the if
 * blocks in writeToParcel.
 */
package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class ResponseBody(
    val customerData: CustomerData?,
    val processData: ProcessData?,
    val savingsSetupData: SavingsSetupData?,
    val paymentData: PaymentData?,
    val reviewSignData: ReviewSignData?,
    val employmentStatuses: List<EmploymentStatus>?
): Parcelable {

    constructor(parcel: Parcel) : this(
        customerData = if (parcel.readInt() != 0) CustomerData.createFromParcel(parcel) else null,
        processData = if (parcel.readInt() != 0) ProcessData.createFromParcel(parcel) else null,
        savingsSetupData = if (parcel.readInt() != 0) SavingsSetupData.createFromParcel(parcel) else null,
        paymentData = if (parcel.readInt() != 0) PaymentData.createFromParcel(parcel) else null,
        reviewSignData = if (parcel.readInt() != 0) ReviewSignData.createFromParcel(parcel) else null,
        employmentStatuses = if (parcel.readInt() != 0) {
            val statusesSize = parcel.readInt()
            val statuses = ArrayList<EmploymentStatus>(statusesSize)
            repeat(statusesSize) {
                statuses.add(EmploymentStatus.createFromParcel(parcel))
            }
            statuses
        } else null,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        if (customerData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            customerData.writeToParcel(out, flags)
        }
        if (processData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            processData.writeToParcel(out, flags)
        }
        if (savingsSetupData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            savingsSetupData.writeToParcel(out, flags)
        }
        if (paymentData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentData.writeToParcel(out, flags)
        }
        if (reviewSignData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reviewSignData.writeToParcel(out, flags)
        }
        if (employmentStatuses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(employmentStatuses.size)
            employmentStatuses.forEach() {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ResponseBody> {
        override fun createFromParcel(parcel: Parcel): ResponseBody {
            return ResponseBody(parcel)
        }

        override fun newArray(size: Int): Array<ResponseBody?> {
            return arrayOfNulls(size)
        }
    }
}
