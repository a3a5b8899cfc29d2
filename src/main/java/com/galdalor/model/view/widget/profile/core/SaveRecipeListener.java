/*
 * Declares a single callback that reports a saved recipe.
 */
package com.galdalor.model.view.widget.profile.core;

public interface SaveRecipeListener {
    void success();
}
