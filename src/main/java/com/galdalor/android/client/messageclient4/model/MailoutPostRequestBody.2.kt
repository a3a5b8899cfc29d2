package com.galdalor.android.client.messageclient4.model

/**
 * Runs the initializer on a new Builder and then builds, so whatever build() checks still applies.
 */
inline fun MailoutPostRequestBody(
    initializer: MailoutPostRequestBody.Builder.() -> Unit,
): MailoutPostRequestBody = MailoutPostRequestBody.Builder().apply(initializer).build()
