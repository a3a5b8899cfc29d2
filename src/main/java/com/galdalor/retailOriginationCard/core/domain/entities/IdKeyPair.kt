/*
 * Parcelable id and key pair, where SerializedName fixes Gson's JSON names, so renaming the
 * properties leaves the JSON format unchanged.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class IdKeyPair(
    @SerializedName("id")
    val id: String,
    @SerializedName("key")
    val key: String
) : Parcelable
