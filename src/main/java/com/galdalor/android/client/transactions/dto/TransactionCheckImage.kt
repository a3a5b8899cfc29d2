package com.galdalor.android.client.transactions.dto

import android.os.Parcelable
import com.galdalor.android.common.utils.dto.DbsDto
import kotlinx.android.parcel.Parcelize

/**
 * @property side [TransactionCheckImageSide] The side of the check that the image content corresponds to.
 * @property mimeType [TransactionCheckMimeType] The mime type of the image content.
 * @property content Base64 encoded image data.
 */
@Parcelize
data class TransactionCheckImage(
        val side: TransactionCheckImageSide,
        val mimeType: TransactionCheckMimeType,
        val content: String,
        override var additions: Map<String, String>?
) : DbsDto, Parcelable
