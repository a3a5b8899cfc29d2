package com.galdalor.android.client.transactions.dto

import android.os.Parcelable
import com.galdalor.android.common.utils.dto.DbsDto
import kotlinx.android.parcel.Parcelize

/**
 * @property id The merchant account identifier
 * @property name The merchant display name
 * @property logo A string pointing to the merchant logo (URI for instance)
 * @property website The merchant website URL
 */
@Parcelize
data class Merchant(
        var id: Int = 0,
        var name: String,
        var logo: String? = null,
        var website: String? = null,
        override var additions: Map<String, String>?
) : DbsDto, Parcelable
