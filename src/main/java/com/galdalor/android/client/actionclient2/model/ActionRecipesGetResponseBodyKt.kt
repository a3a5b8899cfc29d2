/*
 * Lets Kotlin callers fill the recipes body through a Builder lambda; build throws if a field is
 * unset.
 */
@file:JvmName("ActionRecipesGetResponseBodyKt")

package com.galdalor.android.client.actionclient2.model

public inline fun ActionRecipesGetResponseBody(initializer: ActionRecipesGetResponseBody.Builder.() -> Unit): ActionRecipesGetResponseBody = ActionRecipesGetResponseBody.Builder().apply(initializer).build()
