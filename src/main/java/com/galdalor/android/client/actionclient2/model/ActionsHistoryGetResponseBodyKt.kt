/*
 * Builds an ActionsHistoryGetResponseBody from a lambda that sets the list on a fresh Builder.
 */
@file:JvmName("ActionsHistoryGetResponseBodyKt")

package com.galdalor.android.client.actionclient2.model

fun ActionsHistoryGetResponseBody(initializer: (ActionsHistoryGetResponseBody.Builder.() -> Unit)): ActionsHistoryGetResponseBody = ActionsHistoryGetResponseBody.Builder().apply(initializer).build()
