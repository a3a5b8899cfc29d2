package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.notificationsettings.NotificationSettingsActivity;

import java.util.Objects;

/**
 * Opens NotificationSettingsActivity with inherited extras. Nothing in this class adds an extra of
 * its own.
 */
public final class NavigationControllerActivitiesMap$MarketingPushNotificationActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor  {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$MarketingPushNotificationActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$MarketingPushNotificationActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(NotificationSettingsActivity.class.getCanonicalName());
    }
}
