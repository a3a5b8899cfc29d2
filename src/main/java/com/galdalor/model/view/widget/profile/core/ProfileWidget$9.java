package com.galdalor.model.view.widget.profile.core;

import android.text.TextUtils;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userProfileSettings.model.Setting;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettingListener;
import com.galdalor.model.view.widget.profile.util.NotificationType;

public final class ProfileWidget$9 implements UserProfileSettingListener {
    final ProfileWidget widget;

    public ProfileWidget$9(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * Only SMS or PUSH, in any case, is accepted and stored as received, for example "push". A
     * null, empty or other value such as "EMAIL" creates the SMS default instead.
     */
    public void onSuccess(Setting setting) {
        // Falls back to SMS unless a valid SMS or PUSH channel is stored
        if (setting == null || TextUtils.isEmpty(setting.getValue()) || !(setting.getValue().equalsIgnoreCase(NotificationType.SMS.getText()) || setting.getValue().equalsIgnoreCase(NotificationType.PUSH.getText()))) {
            this.widget.createDefaultNotificationTypeSMS();
            return;
        }
        this.widget.notificationTypeMain = setting.getValue();
        this.widget.getActionRecipes();
    }

    /**
     * Any error also creates the SMS default.
     */
    public void onError(Response error) {
        this.widget.createDefaultNotificationTypeSMS();
    }
}
