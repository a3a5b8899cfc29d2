package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.CreateRecipeListener;
import com.galdalor.model.client.recipes.model.RecipePostResp;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Inner creation listener that ignores success. Failures are logged and shown through the outer
 * widget's context, with no reload or loader change.
 */
public final class ProfileWidget$20$1 implements CreateRecipeListener {
    final ProfileWidget$20 outer;

    public ProfileWidget$20$1(ProfileWidget$20 profileWidget$20) {
        this.outer = profileWidget$20;
    }

    public void onSuccess(RecipePostResp recipePostResp) {
    }

    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.outer.widget).context, error);
    }
}
