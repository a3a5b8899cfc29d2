package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.appsettings.AppSettingsActivity;

import java.util.Objects;

/**
 * Descriptor for AppSettingsActivity, identified by its canonical class name.
 */
public final class NavigationControllerActivitiesMap$AppSettingsActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$AppSettingsActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AppSettingsActivity.class.getCanonicalName();
        // getCanonicalName may be null for local or anonymous classes. This throws so @NonNull
        // holds.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument is never read. This only delegates to the private constructor.
     */
    public NavigationControllerActivitiesMap$AppSettingsActivityDescriptor(int i) {
        this();
    }
}
