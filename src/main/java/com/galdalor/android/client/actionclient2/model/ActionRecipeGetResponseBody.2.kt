package com.galdalor.android.client.actionclient2.model

/**
 * Creates a fresh Builder, runs initBlock on it, then returns the result of build().
 */
public inline fun ActionRecipeGetResponseBody(initBlock: ActionRecipeGetResponseBody.Builder.() -> Unit): ActionRecipeGetResponseBody =
    ActionRecipeGetResponseBody.Builder().apply(initBlock).build()
