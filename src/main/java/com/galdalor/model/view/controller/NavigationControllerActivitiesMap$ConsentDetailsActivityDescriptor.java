package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profilemenu.consentdetails.ConsentDetailsActivity;

import java.util.Objects;

/**
 * Descriptor for ConsentDetailsActivity, identified by its canonical class name.
 */
public final class NavigationControllerActivitiesMap$ConsentDetailsActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$ConsentDetailsActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = ConsentDetailsActivity.class.getCanonicalName();
        // A class without a canonical name throws NullPointerException here instead of yielding
        // null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int value is never read. Construction goes through the private constructor.
     */
    public NavigationControllerActivitiesMap$ConsentDetailsActivityDescriptor(int i) {
        this();
    }
}
