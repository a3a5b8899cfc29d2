/*
 * JSON body for token registration; platform defaults to android.
 */
package com.galdalor.android.push.token

internal data class PushTokenRequestBody(
    val token: String,
    var platform: String = "android",
)
