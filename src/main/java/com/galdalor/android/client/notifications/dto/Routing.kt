package com.galdalor.android.client.notifications.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

/**
 * Data class for notification routing object.
 */
@Parcelize
data class Routing(
    /**
     * where-to value of the notification.
     */
    @SerializedName(value = "where-to")
    val whereTo: String?,

    /**
     * data value of the notification.
     */
    @SerializedName(value = "data")
    val data: @RawValue Map<String, Any?>?
) : Parcelable
