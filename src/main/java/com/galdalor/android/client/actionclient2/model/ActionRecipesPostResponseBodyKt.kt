/*
 * Lets callers build an ActionRecipesPostResponseBody by setting Builder fields inside a lambda.
 */
@file:JvmName("ActionRecipesPostResponseBodyKt")

package com.galdalor.android.client.actionclient2.model

fun ActionRecipesPostResponseBody(initializer: (ActionRecipesPostResponseBody.Builder.() -> Unit)): ActionRecipesPostResponseBody = ActionRecipesPostResponseBody.Builder().apply(initializer).build()
