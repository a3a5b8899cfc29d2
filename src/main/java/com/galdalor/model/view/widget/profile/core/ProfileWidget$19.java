package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.CreateRecipeListener;
import com.galdalor.model.client.recipes.model.RecipePostResp;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Recipe creation with nothing to do on success. Errors are only logged and shown, without
 * reloading recipes or touching the loader.
 */
public final class ProfileWidget$19 implements CreateRecipeListener {
    final ProfileWidget widget;

    public ProfileWidget$19(ProfileWidget widget) {
        this.widget = widget;
    }

    public void onSuccess(RecipePostResp recipePostResp) {
    }

    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
    }
}
