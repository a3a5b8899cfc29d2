/*
 * Bundles five optional parts of a response and parcels them in a fixed order: process data,
 * customer data, payment data, review and sign data, then employment statuses. Each part is
 * preceded by an int flag, 0 for null and 1 for present, and a present part writes itself through
 * its own writeToParcel. The creator reads each flag and part in the same order, so adding or
 * reordering a field must change both methods together.
 */
package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This class contains contain ProcessData, Customer Data, Payment Data , Review and sign data & EmploymentStatus
 * It implements @android.os.Parcelable
 */
data class ResponseBody(
    val processData: ProcessData?,
    val customerData: CustomerData?,
    val paymentData: PaymentData?,
    val reviewSignData: ReviewSignData?,
    val employmentStatuses: List<EmploymentStatus>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (processData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                processData.writeToParcel(this, flags)
            }
            if (customerData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                customerData.writeToParcel(this, flags)
            }
            if (paymentData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paymentData.writeToParcel(this, flags)
            }
            if (reviewSignData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                reviewSignData.writeToParcel(this, flags)
            }
            if (employmentStatuses == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The list needs an explicit count because each EmploymentStatus is written inline
                // with no delimiter, and the reader must know how many to read.
                writeInt(employmentStatuses.size)
                employmentStatuses.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<ResponseBody> {
        override fun createFromParcel(parcel: Parcel): ResponseBody {
            with(parcel) {
                val processData: ProcessData?
                val customerData: CustomerData?
                val paymentData: PaymentData?
                val reviewSignData: ReviewSignData?
                var employmentStatuses: ArrayList<EmploymentStatus>? = null

                // For example, a stream starting with 0 and then 1 gives null process data, and a
                // CustomerData is then read from the data that follows the second flag.
                processData = if (readInt() == 0) null else ProcessData.createFromParcel(this)
                customerData = if (readInt() == 0) null else CustomerData.createFromParcel(this)
                paymentData = if (readInt() == 0) null else PaymentData.createFromParcel(this)
                reviewSignData = if (readInt() == 0) null else ReviewSignData.createFromParcel(this)

                // A null list leaves employmentStatuses null, while a present list, even one of
                // size zero, becomes a new ArrayList.
                if (readInt() != 0) {
                    val size = readInt()
                    employmentStatuses = ArrayList(size)
                    repeat(size) {
                        employmentStatuses.add(EmploymentStatus.createFromParcel(this))
                    }
                }
                return ResponseBody(processData, customerData, paymentData, reviewSignData, employmentStatuses)
            }
        }

        override fun newArray(size: Int): Array<ResponseBody?> {
            return arrayOfNulls(size)
        }
    }
}
