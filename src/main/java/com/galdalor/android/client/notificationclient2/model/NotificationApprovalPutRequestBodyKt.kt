/*
 * Builds a NotificationApprovalPutRequestBody by running the lambda on a new Builder and calling
 * build.
 */
package com.galdalor.android.client.notificationclient2.model

inline fun NotificationApprovalPutRequestBody(initializer: NotificationApprovalPutRequestBody.Builder.() -> Unit):
        NotificationApprovalPutRequestBody =
    NotificationApprovalPutRequestBody.Builder().apply(initializer).build()
