package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.UpdateRecipeListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;

public final class ProfileWidget$17 implements UpdateRecipeListener {
    final ProfileWidget widget;

    public ProfileWidget$17(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * Loader state is rechecked after a code from 200 to 299. A success code outside that range
     * does nothing.
     */
    public void onSuccess(int responseCode) {
        if (responseCode >= 200 && responseCode < 300) {
            this.widget.checkLoaderState();
        }
    }

    /**
     * The error is logged and shown before the loader check.
     */
    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
        this.widget.checkLoaderState();
    }
}
