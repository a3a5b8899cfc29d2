package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.CreateRecipeListener;
import com.galdalor.model.client.recipes.model.RecipePostResp;

/**
 * Passes both outcomes unchanged to the supplied listener. ProfileWidget$13 reports into the same
 * listener type, so callers handle create and update alike.
 */
public final class ProfileWidget$12 implements CreateRecipeListener {
    final CreateRecipeListener callback;
    final ProfileWidget widget;

    public ProfileWidget$12(ProfileWidget widget, CreateRecipeListener createRecipeListener) {
        this.widget = widget;
        this.callback = createRecipeListener;
    }

    public void onSuccess(RecipePostResp recipePostResp) {
        this.callback.onSuccess(recipePostResp);
    }

    public void onError(Response error) {
        this.callback.onError(error);
    }
}
