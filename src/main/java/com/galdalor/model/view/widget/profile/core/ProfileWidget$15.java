package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.CreateRecipeListener;
import com.galdalor.model.client.recipes.model.RecipePostResp;
import com.galdalor.model.view.alertdialog.AlertDialogError;

public final class ProfileWidget$15 implements CreateRecipeListener {
    final ProfileWidget widget;

    public ProfileWidget$15(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * Recipes are reloaded after creation in either case, so the list reflects the server even
     * when the create call failed.
     */
    public void onSuccess(RecipePostResp recipePostResp) {
        this.widget.getActionRecipes();
    }

    /**
     * The dialog appears before the reload starts.
     */
    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
        this.widget.getActionRecipes();
    }
}
