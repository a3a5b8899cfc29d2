@file:JvmName("UnreadCountGetResponseBodyKt")

package com.galdalor.android.client.notificationclient2.model

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
@Suppress("UnusedReceiverParameter", "EXTENSION_SHADOWED_BY_MEMBER")
public inline fun UnreadCountGetResponseBody(
    initializer: UnreadCountGetResponseBody.Builder.() -> Unit,
): UnreadCountGetResponseBody {
    contract {
        callsInPlace(initializer, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
    }
    return UnreadCountGetResponseBody.Builder()
        .apply(initializer)
        .run { build() }
}
