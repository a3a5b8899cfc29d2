package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.analytics.AnalyticyActivity;

import java.util.Objects;

/**
 * Descriptor for AnalyticyActivity. No extras are built in this class.
 */
public final class NavigationControllerActivitiesMap$AnalyticsActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$AnalyticsActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AnalyticyActivity.class.getCanonicalName();
        // A missing canonical name throws here rather than escaping as null through a @NonNull
        // method.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int value is unused. Construction goes through the private constructor.
     */
    public NavigationControllerActivitiesMap$AnalyticsActivityDescriptor(int i) {
        this();
    }
}
