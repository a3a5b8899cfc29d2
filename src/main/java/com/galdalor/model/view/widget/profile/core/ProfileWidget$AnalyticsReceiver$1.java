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
import com.galdalor.model.view.util.SettingsUtil;
import com.galdalor.model.view.util.SettingsUtil$AnalyticsEnumValues;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

/**
 * Restores the analytics toggle from the stored setting and applies it to Firebase Analytics.
 */
public final class ProfileWidget$AnalyticsReceiver$1 implements UserProfileSettingListener {
    final ProfileWidget.AnalyticsReceiver receiver;

    public ProfileWidget$AnalyticsReceiver$1(ProfileWidget.AnalyticsReceiver analyticsReceiver) {
        this.receiver = analyticsReceiver;
    }

    /**
     * A null or empty value means off and disables analytics, but the local choice is not marked
     * CHOSEN.
     */
    public void onSuccess(Setting setting) {
        if (setting == null || TextUtils.isEmpty(setting.getValue())) {
            ((ProfileView) this.receiver.widget.getView()).restoreButtonState(false);
            SettingsUtil.configureFirebaseAnalytics(Boolean.valueOf(false), ((NativeRenderer) this.receiver.widget).context);
            return;
        }
        ((ProfileView) this.receiver.widget.getView()).restoreButtonState(Boolean.parseBoolean(setting.getValue()));
        // A stored value, even "false", counts as a choice. Analytics follow Boolean.parseBoolean,
        // and the choice is recorded locally.
        SettingsUtil.configureFirebaseAnalytics(Boolean.valueOf(Boolean.parseBoolean(setting.getValue())), ((NativeRenderer) this.receiver.widget).context);
        SettingsUtil.storeAnalyticsLocalChoose(SettingsUtil$AnalyticsEnumValues.CHOSEN.toString());
    }

    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        // No stored choice yet: keep analytics disabled
        if (error.getResponseCode() == ResponseCodes.NOT_FOUND.getCode()) {
            ((ProfileView) this.receiver.widget.getView()).restoreButtonState(false);
            SettingsUtil.configureFirebaseAnalytics(Boolean.valueOf(false), ((NativeRenderer) this.receiver.widget).context);
            return;
        }
        // Other errors show a dialog and end the form. The toggle and the analytics setting stay
        // untouched.
        AlertDialogError.showErrorDialog(((NativeRenderer) this.receiver.widget).context, error);
        EventHelper.publish("bb.event.shared.form.finish");
    }
}
