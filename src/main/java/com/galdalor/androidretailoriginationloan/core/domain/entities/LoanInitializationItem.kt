/*
 * Bundles the interaction the server opened with its step position, its first response and any
 * errors, so it can be passed as a Parcel. It has no Gson annotations or defaults, so every
 * argument must be given. Its strings, counts and nested objects are all read back in the order
 * written.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorMapper

/**
 * What the app hands the flow when it starts: the interaction the server opened, where it stands
 * (step name, position and count), its first response body and any errors the start returned.
 */
data class LoanInitializationItem(
    val interactionId: String?,
    val userId: String?,
    val productId: String?,
    val currentStepPosition: Int?,
    val totalNumberOfSteps: Int?,
    val currentStepName: String?,
    val loanResponse: LoanResponse?,
    val actionErrors: ErrorMapper?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(interactionId)
        parcel.writeString(userId)
        parcel.writeString(productId)
        parcel.writeValue(currentStepPosition)
        parcel.writeValue(totalNumberOfSteps)
        parcel.writeString(currentStepName)
        // writeParcelable needs LoanResponse and ErrorMapper to be Parcelable. A null response or
        // error set is written as a null marker and comes back null.
        parcel.writeParcelable(loanResponse, flags)
        parcel.writeParcelable(actionErrors, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoanInitializationItem> {
        /**
         * Int::class.java is the primitive int class, whose class loader is null. readValue needs
         * no loader for boxed Integers, so both step counts still read back as Int or null.
         */
        override fun createFromParcel(parcel: Parcel) = LoanInitializationItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readParcelable(LoanResponse::class.java.classLoader),
            parcel.readParcelable(ErrorMapper::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<LoanInitializationItem?> = arrayOfNulls(size)
    }
}
