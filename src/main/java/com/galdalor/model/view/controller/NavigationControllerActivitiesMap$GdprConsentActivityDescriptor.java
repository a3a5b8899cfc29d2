package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.gdprconsent.GdprConsentActivity;

import java.util.Objects;

/**
 * Opens GdprConsentActivity with inherited extras. The from-login descriptor opens it with a
 * back-button style instead.
 */
public final class NavigationControllerActivitiesMap$GdprConsentActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor   {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$GdprConsentActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$GdprConsentActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(GdprConsentActivity.class.getCanonicalName());

    }

}
