package com.galdalor.android.client.transactions.dto

import com.google.gson.annotations.SerializedName

/**
 * Which side of a cheque an image shows ("side" of a check image).
 */
enum class TransactionCheckImageSide {
    @SerializedName("front")
    FRONT,

    @SerializedName("back")
    BACK
}
