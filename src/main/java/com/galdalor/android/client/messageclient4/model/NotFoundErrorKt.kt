package com.galdalor.android.client.messageclient4.model

/**
    Description of an error returned by Message Service API.

    May contain:
    - message - A message indicating a general error.
    - errors - A list of errors.
 */
public fun NotFoundError(
    initializer: NotFoundError.Builder.() -> Unit
): NotFoundError = NotFoundError.Builder().apply(initializer).build()
