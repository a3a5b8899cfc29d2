@file:JvmName("UnprocessableEntityExceptionKt")

package com.galdalor.android.client.notificationclient2.model

inline fun UnprocessableEntityException(initializer: UnprocessableEntityException.Builder.() -> Unit): UnprocessableEntityException =
    UnprocessableEntityException.Builder().apply(initializer).build()
