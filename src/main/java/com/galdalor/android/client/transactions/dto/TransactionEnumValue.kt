package com.galdalor.android.client.transactions.dto

import android.os.Parcelable
import com.galdalor.android.common.utils.dto.DbsDto
import kotlin.jvm.JvmOverloads
import kotlinx.android.parcel.Parcelize

/**
 * @property value The value for the corresponding enum type.
 */
@Parcelize
data class TransactionEnumValue @JvmOverloads constructor(
        val value: String,
        override val additions: Map<String, String>? = null
) : DbsDto, Parcelable
