/*
 * Inline builder function: runs the initializer on a new Builder, then builds the body.
 */
@file:JvmName("PaymentStatusesGetResponseBodyKt")

package com.galdalor.android.client.actionclient2.model

inline fun PaymentStatusesGetResponseBody(initializer: PaymentStatusesGetResponseBody.Builder.() -> Unit) : PaymentStatusesGetResponseBody = PaymentStatusesGetResponseBody.Builder().apply(initializer).build()
