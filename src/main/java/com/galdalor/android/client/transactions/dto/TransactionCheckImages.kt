package com.galdalor.android.client.transactions.dto

import android.os.Parcelable
import com.galdalor.android.common.utils.dto.DbsDto
import kotlinx.android.parcel.Parcelize

/**
 * @property images A list of image contents of a transaction check.
 */
@Parcelize
data class TransactionCheckImages(
        var images: List<TransactionCheckImage>?,
        override var additions: Map<String, String>?
) : DbsDto, Parcelable
