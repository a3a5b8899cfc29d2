@file:JvmName("MarkAsReadPutRequestBodyKt")

package com.galdalor.android.client.notificationclient2.model

/**
 * Object with a flag indicating whether the notification should be marked as read or unread.
 */
public fun MarkAsReadPutRequestBody(initializer: MarkAsReadPutRequestBody.Builder.() -> Unit):
    MarkAsReadPutRequestBody {
  // build() throws NullPointerException if the initializer leaves read unset.
  val builder =  MarkAsReadPutRequestBody.Builder()
  initializer(builder)
  return builder.build()
}
