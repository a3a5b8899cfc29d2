package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.insurances.model.UpdateUserProfileSettingsListener;
import com.galdalor.model.client.userProfileSettings.model.Setting;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettings;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Saves the notification-type setting, then reloads recipes for it.
 */
public final class ProfileWidget$8 implements UpdateUserProfileSettingsListener {
    final UserProfileSettings userProfileSettings;
    final ProfileWidget widget;

    public ProfileWidget$8(ProfileWidget widget, UserProfileSettings userProfileSettings) {
        this.widget = widget;
        this.userProfileSettings = userProfileSettings;
    }

    /**
     * On codes 200–299 the first setting's value becomes notificationTypeMain before the reload,
     * so the list is built for the new type. Other success codes change nothing.
     */
    public void onSuccess(int responseCode) {
        if (responseCode >= 200 && responseCode < 300) {
            this.widget.notificationTypeMain = ((Setting) this.userProfileSettings.getSettings().get(0)).getValue();
            this.widget.getActionRecipes();
        }
    }

    /**
     * Failure keeps the old type and does not reload.
     */
    public void onError(Response error) {
        EventHelper.publish("bb.event.shared.form.finish");
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
    }
}
