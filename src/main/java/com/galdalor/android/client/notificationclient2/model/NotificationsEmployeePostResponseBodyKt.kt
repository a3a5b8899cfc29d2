/*
 * Builds the body in builder style: runs initializer on a fresh Builder, then returns the result
 * of its build().
 */
package com.galdalor.android.client.notificationclient2.model

fun NotificationsEmployeePostResponseBody(
    initializer: NotificationsEmployeePostResponseBody.Builder.() -> Unit
) = NotificationsEmployeePostResponseBody.Builder().apply(initializer).build()
