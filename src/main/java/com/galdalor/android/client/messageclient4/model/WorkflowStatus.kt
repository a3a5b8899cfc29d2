package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.Json

/**
 * Resolution state of a message thread on the employee side.
 */
enum class WorkflowStatus {
    @Json(name = "OPEN")
    OPEN,

    @Json(name = "RESOLVED")
    RESOLVED,
}
