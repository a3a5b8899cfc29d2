/*
 * Lists whether a transaction's check image can be fetched, with Gson reading each constant from
 * its exact JSON name.
 */
package com.galdalor.android.client.transactions.dto.types

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class TransactionCheckImageAvailability : Parcelable {

    @SerializedName("AVAILABLE")
    AVAILABLE,

    @SerializedName("UNAVAILABLE")
    UNAVAILABLE,
    ;
}
