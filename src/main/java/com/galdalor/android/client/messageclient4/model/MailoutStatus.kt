/*
 * Each constant is read and written in JSON as its own name through Moshi; no other string maps to
 * a constant.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.Json

/**
 * Sending state of a mailout.
 */
enum class MailoutStatus {
    @Json(name = "DRAFT")
    DRAFT,

    @Json(name = "SCHEDULED")
    SCHEDULED,

    @Json(name = "SENDING")
    SENDING,

    @Json(name = "SENT")
    SENT,

    @Json(name = "FAILED")
    FAILED,
}
