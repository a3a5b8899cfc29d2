package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.applicationinfo.AppInfoActivity;

import java.util.Objects;

/**
 * Descriptor for AppInfoActivity. No extras are built in this class.
 */
public final class NavigationControllerActivitiesMap$ApplicationInfoActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$ApplicationInfoActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AppInfoActivity.class.getCanonicalName();
        // Guards the @NonNull return: a class without a canonical name throws NullPointerException
        // here.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * Public constructor. The int value has no effect.
     */
    public NavigationControllerActivitiesMap$ApplicationInfoActivityDescriptor(int i) {
        this();
    }
}
