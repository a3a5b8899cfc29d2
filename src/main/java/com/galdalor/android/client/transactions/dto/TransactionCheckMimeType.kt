package com.galdalor.android.client.transactions.dto

import com.google.gson.annotations.SerializedName

/**
 * The media type of a cheque image's content ("mimeType" of a check image).
 */
enum class TransactionCheckMimeType {
    @SerializedName("image/png")
    PNG,

    @SerializedName("image/jpeg")
    JPEG
}
