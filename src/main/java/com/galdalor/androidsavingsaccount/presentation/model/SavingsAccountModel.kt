/*
 * Carries one savings-account flow state (response body, interaction id, current step name, step
 * list and action errors) through an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel must read them back in exactly that order. Each nullable
 * nested object or list is preceded by an int presence flag, and each list also by its size.
 * ResponseBody, StepInfo and ErrorData write and read their own records in between.
 */
package com.galdalor.androidsavingsaccount.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class SavingsAccountModel(
    val data: ResponseBody?,
    val interactionId: String?,
    val currentStepName: String,
    val steps: ArrayList<StepInfo>?,
    val actionErrors: List<ErrorData>?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SavingsAccountModel> {
        override fun createFromParcel(parcel: Parcel): SavingsAccountModel {
            // Nullable values are preceded by a presence flag (0 = null).
            val data = if (parcel.readInt() == 0) null else ResponseBody.CREATOR.createFromParcel(parcel)
            // No presence flag is needed here because writeString and readString carry null
            // themselves.
            val interactionId = parcel.readString()
            // The writer always stores a non-null name, so the !! fails only on a parcel this
            // class did not write.
            val currentStepName = parcel.readString()!!
            val steps: ArrayList<StepInfo>?
            if (parcel.readInt() == 0) {
                steps = null
            } else {
                // For two steps the parcel holds 1, then 2, then two StepInfo records back to
                // back.
                val size = parcel.readInt()
                steps = ArrayList(size)
                for (index in 0 until size) {
                    steps.add(StepInfo.CREATOR.createFromParcel(parcel))
                }
            }
            // An empty list is written as flag 1 and size 0, so it returns as an empty list rather
            // than null.
            var actionErrors: ArrayList<ErrorData>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                actionErrors = ArrayList(size)
                for (index in 0 until size) {
                    actionErrors.add(ErrorData.CREATOR.createFromParcel(parcel))
                }
            }
            return SavingsAccountModel(
                data,
                interactionId,
                currentStepName,
                steps,
                actionErrors,
            )
        }

        override fun newArray(size: Int): Array<SavingsAccountModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flags are passed on so nested records are written under the same write flags.
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(interactionId)
        parcel.writeString(currentStepName)
        if (steps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(steps.size)
            for (info in steps) {
                info.writeToParcel(parcel, flags)
            }
        }
        if (actionErrors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actionErrors.size)
            for (error in actionErrors) {
                error.writeToParcel(parcel, flags)
            }
        }
    }
}
