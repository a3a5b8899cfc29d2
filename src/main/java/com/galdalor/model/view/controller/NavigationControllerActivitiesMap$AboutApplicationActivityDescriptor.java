package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.aboutapplication.AboutAppActivity;

import java.util.Objects;

/**
 * Descriptor for AboutAppActivity. It adds no extras of its own.
 */
public final class NavigationControllerActivitiesMap$AboutApplicationActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$AboutApplicationActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AboutAppActivity.class.getCanonicalName();
        // getCanonicalName is null for local or anonymous classes. Failing here keeps the @NonNull
        // return promise.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument is never read. This constructor only forwards to the private one.
     */
    public NavigationControllerActivitiesMap$AboutApplicationActivityDescriptor(int i) {
        this();
    }
}
