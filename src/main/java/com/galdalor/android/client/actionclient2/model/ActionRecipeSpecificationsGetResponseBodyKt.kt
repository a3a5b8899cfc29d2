/*
 * Lets Kotlin callers fill the specifications body through a Builder lambda, such as
 * ActionRecipeSpecificationsGetResponseBody { actionRecipeSpecifications = list }.
 */
@file:JvmName("ActionRecipeSpecificationsGetResponseBodyKt")

package com.galdalor.android.client.actionclient2.model

public inline fun ActionRecipeSpecificationsGetResponseBody(initializer: ActionRecipeSpecificationsGetResponseBody.Builder.() -> Unit): ActionRecipeSpecificationsGetResponseBody = ActionRecipeSpecificationsGetResponseBody.Builder().apply(initializer).build()
