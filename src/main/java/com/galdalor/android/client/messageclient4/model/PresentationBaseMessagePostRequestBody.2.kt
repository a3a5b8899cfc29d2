package com.galdalor.android.client.messageclient4.model

/**
 * inline fun with function literal example usage to enable type safe builder
 */
@Suppress("FunctionName")
public inline fun PresentationBaseMessagePostRequestBody(
    initializer: PresentationBaseMessagePostRequestBody.Builder.() -> Unit
): PresentationBaseMessagePostRequestBody {
    // Each call starts from a new Builder, so settings never carry over between calls.
    return PresentationBaseMessagePostRequestBody.Builder().apply (initializer).build()
}
