package com.galdalor.model.view.widget.profile.core;

import android.text.TextUtils;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userProfileSettings.model.Setting;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettingListener;
import com.galdalor.model.client.util.ResponseCodes;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

/**
 * Restores the toggle from a stored boolean setting.
 */
public final class ProfileWidget$10 implements UserProfileSettingListener {
    final ProfileWidget widget;

    public ProfileWidget$10(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * Boolean.parseBoolean accepts only "true" in any case. "TRUE" switches on, while "yes" or "1"
     * switch off. A null setting or empty value also means off.
     */
    public void onSuccess(Setting setting) {
        if (setting == null || TextUtils.isEmpty(setting.getValue())) {
            ((ProfileView) this.widget.getView()).restoreButtonState(false);
        } else {
            ((ProfileView) this.widget.getView()).restoreButtonState(Boolean.parseBoolean(setting.getValue()));
        }
    }

    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        // A missing setting is treated as "off" rather than as an error
        if (error.getResponseCode() == ResponseCodes.NOT_FOUND.getCode()) {
            ((ProfileView) this.widget.getView()).restoreButtonState(false);
            return;
        }
        // Any other error ends the form, shows a dialog and hides the loader. The toggle stays as
        // it was.
        EventHelper.publish("bb.event.shared.form.finish");
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
        ((ProfileView) this.widget.getView()).hideLoader();
    }
}
