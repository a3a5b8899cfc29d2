package com.galdalor.android.client.messageclient4.model

/**
 * Builds a MailoutBase via Builder; build fails on unset required fields.
 */
public inline fun MailoutBase(initializer: MailoutBase.Builder.() -> Unit): MailoutBase {
    return MailoutBase.Builder().apply(initializer).build()
}
