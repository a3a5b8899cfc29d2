package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.filter.FilterActivity;

import java.util.Objects;

/**
 * Opens FilterActivity with inherited extras. FilterActivityWithIntentDescriptor opens the same
 * activity with a filter type.
 */
public final class NavigationControllerActivitiesMap$FilterActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor   {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$FilterActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$FilterActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(FilterActivity.class.getCanonicalName());
    }

}
