package com.galdalor.android.client.notificationclient2.model

/**
 * Runs initializer on a fresh Builder and returns the result of build().
 */
public fun NotificationApprovalPutResponseBody(
    initializer: NotificationApprovalPutResponseBody.Builder.() -> Unit,
): NotificationApprovalPutResponseBody =
    NotificationApprovalPutResponseBody.Builder().apply(initializer).build()
