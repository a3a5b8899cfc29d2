package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.licences.LicencesActivity;

import java.util.Objects;

/**
 * Opens LicencesActivity. Extras come from the inherited createExtrasFromNavigationEvent, since
 * this class does not override it.
 */
public final class NavigationControllerActivitiesMap$LicencesActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor  {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$LicencesActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$LicencesActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(LicencesActivity.class.getCanonicalName());
    }

}
