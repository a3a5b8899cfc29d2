/*
 * Builds ActionRecipeSpecificationDefaults by running a lambda that sets Builder properties, then
 * calling build().
 */
package com.galdalor.android.client.actionclient2.model

inline fun ActionRecipeSpecificationDefaults(initializer: ActionRecipeSpecificationDefaults.Builder.()-> Unit)
    : ActionRecipeSpecificationDefaults {
  return ActionRecipeSpecificationDefaults.Builder().apply(initializer).build()
}
