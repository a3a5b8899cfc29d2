package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.adviserdetails.AdviserDetailsActivity;

import java.util.Objects;

/**
 * Descriptor for AdviserDetailsActivity, keyed by canonical class name.
 */
public final class NavigationControllerActivitiesMap$AdviserDetailsActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$AdviserDetailsActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AdviserDetailsActivity.class.getCanonicalName();
        // Fails fast on a null canonical name so the @NonNull return always holds.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * Public constructor. Its int value is ignored entirely.
     */
    public NavigationControllerActivitiesMap$AdviserDetailsActivityDescriptor(int i) {
        this();
    }
}
