package com.galdalor.android.client.messageclient4.model

/**
 * Runs initializer on a fresh Builder, then returns build(), so each call starts from an empty
 * builder.
 */
inline fun MailoutGetResponseBody(initializer: MailoutGetResponseBody.Builder.() -> Unit):
    MailoutGetResponseBody {
        return MailoutGetResponseBody.Builder().also(initializer).build()
    }
