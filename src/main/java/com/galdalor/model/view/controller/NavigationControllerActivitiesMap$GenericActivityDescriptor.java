package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.activity.GenericActivity;

import java.util.Objects;

/**
 * Opens GenericActivity. Extras come from the inherited createExtrasFromNavigationEvent, as it is
 * not overridden.
 */
public final class NavigationControllerActivitiesMap$GenericActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$GenericActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$GenericActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(GenericActivity.class.getCanonicalName());
    }
}
