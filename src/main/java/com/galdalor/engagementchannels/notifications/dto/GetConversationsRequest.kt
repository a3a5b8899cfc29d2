/*
 * Builds a GetNotificationsRequest by running a block on a fresh Builder.
 */
package com.galdalor.engagementchannels.notifications.dto

fun GetNotificationsRequest(init: GetNotificationsRequest.Builder.() -> Unit): GetNotificationsRequest =
    GetNotificationsRequest.Builder().apply(init).build()
