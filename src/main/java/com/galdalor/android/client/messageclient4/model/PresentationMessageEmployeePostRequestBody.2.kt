package com.galdalor.android.client.messageclient4.model

@Suppress("FunctionName")
public inline fun PresentationMessageEmployeePostRequestBody(
    initializer: PresentationMessageEmployeePostRequestBody.Builder.() -> kotlin.Unit,
): PresentationMessageEmployeePostRequestBody {
  // Configures a fresh Builder in the lambda, then returns build().
  return PresentationMessageEmployeePostRequestBody.Builder().apply(initializer ).build()
}
