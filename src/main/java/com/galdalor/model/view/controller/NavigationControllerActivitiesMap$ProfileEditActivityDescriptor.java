package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.profileedit.ProfileEditActivity;

import java.util.Objects;

/**
 * Descriptor for ProfileEditActivity with no extras, so createExtrasFromNavigationEvent keeps
 * returning null from the parent.
 */
public final class NavigationControllerActivitiesMap$ProfileEditActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored and the descriptor carries no state.
     */
    public NavigationControllerActivitiesMap$ProfileEditActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$ProfileEditActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        // requireNonNull throws at once if the class lacks a canonical name, keeping the @NonNull
        // contract.
        return Objects.requireNonNull(ProfileEditActivity.class.getCanonicalName());
    }
}
