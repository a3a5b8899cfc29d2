package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.cardsettings.CardSettingsActivity;

import java.util.Objects;

/**
 * Descriptor for CardSettingsActivity. No extras are built in this class.
 */
public final class NavigationControllerActivitiesMap$CardSettingsActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$CardSettingsActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = CardSettingsActivity.class.getCanonicalName();
        // getCanonicalName is null for local or anonymous classes. This throws instead of breaking
        // @NonNull.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument is never read. This forwards to the private constructor.
     */
    public NavigationControllerActivitiesMap$CardSettingsActivityDescriptor(int i) {
        this();
    }
}
