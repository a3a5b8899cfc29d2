/*
 * Holds a flow state made of an optional body, an interaction id, the current step name, steps and
 * action errors, and writes it to a Parcel. Nested objects are written with their own
 * writeToParcel and read back with their CREATOR. Each nullable object or list is preceded by a
 * 0/1 presence flag, and each list by its size, so the constructor can rebuild nulls and lists in
 * the same order.
 */
package com.seldenex.androidtermdeposit.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class TermDepositModel(
    val data: ResponseBody?,
    val interactionId: String?,
    val currentStepName: String,
    val steps: ArrayList<StepInfo>?,
    val actionErrors: List<ErrorData>?
) : Parcelable {
    /**
     * The first int is the presence flag for data, and only a nonzero flag lets ResponseBody read
     * the bytes that follow.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else ResponseBody.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ArrayList<StepInfo>().apply {
            // For example, two steps are written as 1, 2 and then each step's fields, so the
            // reader takes the flag, then the count 2, then calls StepInfo's creator twice.
            val count = parcel.readInt()
            repeat(count) {
        add(StepInfo.createFromParcel(parcel))
    }
        },
        if (parcel.readInt() == 0) null else ArrayList<ErrorData>().apply {
            val count = parcel.readInt()
            repeat(count) {
        add(ErrorData.createFromParcel(parcel))
    }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing only 0 for a missing body lets the reader return null without reading any
        // ResponseBody bytes.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(interactionId)
        parcel.writeString(currentStepName)
        if (steps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size follows the flag because the reader needs the count before it can repeat
            // the element reads.
            parcel.writeInt(steps.size)
            steps.forEach { it.writeToParcel(parcel, flags) }
        }
        if (actionErrors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actionErrors.size)
            actionErrors.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TermDepositModel> {
        override fun createFromParcel(parcel: Parcel): TermDepositModel = TermDepositModel(parcel)

        override fun newArray(size: Int): Array<TermDepositModel?> = arrayOfNulls(size)
    }
}
