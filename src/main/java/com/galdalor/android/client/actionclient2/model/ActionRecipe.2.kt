package com.galdalor.android.client.actionclient2.model

/**
 * Applies initializer to a fresh Builder and returns what build() gives.
 */
@Suppress("FunctionName")
@JvmSynthetic
public fun ActionRecipe(initializer: ActionRecipe.Builder.() -> Unit): ActionRecipe {
    return ActionRecipe.Builder().apply(initializer).build()
}
