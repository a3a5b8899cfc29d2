package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.biometricsettings.BiometricSettingsActivity;

import java.util.Objects;

/**
 * Descriptor for BiometricSettingsActivity. No extras are built in this class.
 */
public final class NavigationControllerActivitiesMap$BiometricSettingsActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$BiometricSettingsActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = BiometricSettingsActivity.class.getCanonicalName();
        // Local or anonymous classes have no canonical name. This throws then, instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int value is never read. This only delegates to the private constructor.
     */
    public NavigationControllerActivitiesMap$BiometricSettingsActivityDescriptor(int i) {
        this();
    }
}
