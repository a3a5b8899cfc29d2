/*
 * Builds an ActionRecipeSpecification by applying a lambda to a new Builder, then calling build().
 */
package com.galdalor.android.client.actionclient2.model

inline fun ActionRecipeSpecification(initializer: ActionRecipeSpecification.Builder.()-> Unit):
    ActionRecipeSpecification {
  return ActionRecipeSpecification.Builder().apply(initializer).build()
}
