/*
 * Inline builder function: runs the initializer on a new Builder, then builds the body.
 */
@file:JvmName("PaymentTypesGetResponseBodyKt")

package com.galdalor.android.client.actionclient2.model

inline fun PaymentTypesGetResponseBody(initializer: PaymentTypesGetResponseBody.Builder.() -> Unit) : PaymentTypesGetResponseBody = PaymentTypesGetResponseBody.Builder().apply(initializer).build()
