/*
 * Lets Kotlin callers create a ForbiddenError by setting the Builder properties in a lambda; both
 * fields are still required.
 */
@file:JvmName("ForbiddenErrorKt")

package com.galdalor.android.client.arrangementclient2.model

@Suppress(names = ["FunctionName", "unused"])
inline fun ForbiddenError(initializer: ForbiddenError.Builder.() -> kotlin.Unit):
        com.galdalor.android.client.arrangementclient2.model.ForbiddenError = ForbiddenError.Builder()
        .apply(initializer)
        .build()
