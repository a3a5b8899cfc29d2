package com.galdalor.android.client.notifications.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * DTO of legacy notification properties.
 */
@Parcelize
data class LegacyNotificationProperties(
    /**
     * Title of the notification.
     */
    @SerializedName(value = "title") val title: String?,

    /**
     * Body text message of notification.
     */
    @SerializedName(value = "message") val message: String,

    /**
     * Deep link path property.
     */
    @SerializedName(value = "link") val link: String?
) : Parcelable
