package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.CreateRecipeListener;
import com.galdalor.model.client.recipes.model.RecipePostResp;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Inner listener for recipe creation.
 */
public final class ProfileWidget$14$1 implements CreateRecipeListener {
    final ProfileWidget$14 outer;

    public ProfileWidget$14$1(ProfileWidget$14 profileWidget$14) {
        this.outer = profileWidget$14;
    }

    /**
     * Success signals the outer listener. On failure that listener is never called; the error is
     * only logged and shown.
     */
    public void onSuccess(RecipePostResp recipePostResp) {
        this.outer.listener.success();
    }

    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.outer.widget).context, error);
    }
}
