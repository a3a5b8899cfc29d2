package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.UpdateRecipeListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;

public final class ProfileWidget$21 implements UpdateRecipeListener {
    final ProfileWidget widget;

    public ProfileWidget$21(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * Loader state is rechecked only for codes 200–299. Another success code leaves it untouched.
     */
    public void onSuccess(int responseCode) {
        if (responseCode >= 200 && responseCode < 300) {
            this.widget.checkLoaderState();
        }
    }

    /**
     * After any error the loader is rechecked too, following the log and the dialog.
     */
    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
        this.widget.checkLoaderState();
    }
}
