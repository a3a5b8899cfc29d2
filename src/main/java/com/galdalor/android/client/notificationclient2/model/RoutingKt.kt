@file:JvmName("RoutingKt")

package com.galdalor.android.client.notificationclient2.model

inline fun Routing(initializer: Routing.Builder.() -> Unit): Routing =
    Routing.Builder().apply(initializer).build()
