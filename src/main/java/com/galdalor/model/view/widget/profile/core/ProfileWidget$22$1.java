package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.UpdateRecipeListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Inner update listener. The response code is ignored on success, and a failure is only logged and
 * shown through the outer widget's context.
 */
public final class ProfileWidget$22$1 implements UpdateRecipeListener {
    final ProfileWidget$22 outer;

    public ProfileWidget$22$1(ProfileWidget$22 profileWidget$22) {
        this.outer = profileWidget$22;
    }

    public void onSuccess(int responseCode) {
    }

    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.outer.widget).context, error);
    }
}
