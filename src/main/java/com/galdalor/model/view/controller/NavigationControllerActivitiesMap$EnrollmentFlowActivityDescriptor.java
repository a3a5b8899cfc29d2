package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.activity.EnrollmentActivity;

import java.util.Objects;

/**
 * Opens EnrollmentActivity. Extras come from the inherited createExtrasFromNavigationEvent, since
 * this class does not override it.
 */
public final class NavigationControllerActivitiesMap$EnrollmentFlowActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$EnrollmentFlowActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$EnrollmentFlowActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(EnrollmentActivity.class.getCanonicalName());
    }
}
