package com.galdalor.android.client.actionclient2.model

/**
 * DSL function that builds an [ActionRecipesPostRequestBody] by applying [initializer] to a new
 * [ActionRecipesPostRequestBody.Builder].
 */
public inline fun ActionRecipesPostRequestBody(initializer: ActionRecipesPostRequestBody.Builder.()
    -> Unit): ActionRecipesPostRequestBody =
    ActionRecipesPostRequestBody.Builder().apply(initializer).build()
