package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.approvals.ApprovalsActivity;

import java.util.Objects;

/**
 * Descriptor for ApprovalsActivity, keyed by its canonical class name.
 */
public final class NavigationControllerActivitiesMap$ApprovalsActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$ApprovalsActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = ApprovalsActivity.class.getCanonicalName();
        // getCanonicalName can be null. Throwing here keeps null out of the @NonNull result.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument is unused. This forwards to the private constructor.
     */
    public NavigationControllerActivitiesMap$ApprovalsActivityDescriptor(int i) {
        this();
    }
}
