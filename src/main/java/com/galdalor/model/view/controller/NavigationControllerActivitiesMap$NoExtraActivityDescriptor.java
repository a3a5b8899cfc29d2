package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;

/**
 * Base for descriptors whose target activity takes no extras, so subclasses only supply the
 * canonical class name.
 */
public abstract class NavigationControllerActivitiesMap$NoExtraActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The int argument is ignored and only the private no-argument constructor runs.
     */
    public NavigationControllerActivitiesMap$NoExtraActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$NoExtraActivityDescriptor() {
    }

    /**
     * Returns null rather than an empty Bundle, so callers must treat null as meaning no extras.
     */
    @Override
    public Bundle createExtrasFromNavigationEvent(NavigationEvent navigationEvet) {
        return null;
    }

    @NonNull
    @Override
    public abstract String getActivityCanonicalName();
}
