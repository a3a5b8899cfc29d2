package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.ProfileActivity;

import java.util.Objects;

/**
 * Target is ProfileActivity. Confirming a profile edit launches the same activity name as the
 * profile screen.
 */
public final class NavigationControllerActivitiesMap$ConfirmEditProfileActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$ConfirmEditProfileActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = ProfileActivity.class.getCanonicalName();
        // Fails fast on a null canonical name so the @NonNull result always holds.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * Public constructor. Its int value is ignored.
     */
    public NavigationControllerActivitiesMap$ConfirmEditProfileActivityDescriptor(int i) {
        this();
    }
}
