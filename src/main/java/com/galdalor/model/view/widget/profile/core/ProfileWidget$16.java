package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.UpdateRecipeListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;

public final class ProfileWidget$16 implements UpdateRecipeListener {
    final String newNotifType;
    final ProfileWidget widget;

    public ProfileWidget$16(ProfileWidget widget, String str) {
        this.widget = widget;
        this.newNotifType = str;
    }

    /**
     * Only codes 200–299 count. A 204 runs the loader check and saves newNotifType as the channel,
     * while any other code does neither.
     */
    public void onSuccess(int responseCode) {
        if (responseCode >= 200 && responseCode < 300) {
            this.widget.checkLoaderState();
            this.widget.saveNotificationChannel(this.newNotifType);
        }
    }

    /**
     * Failure keeps the old channel but still runs the loader check.
     */
    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
        this.widget.checkLoaderState();
    }
}
