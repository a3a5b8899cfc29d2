package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.privacyandsecurity.PrivacyAndSecurityActivity;

import java.util.Objects;

/**
 * Descriptor for PrivacyAndSecurityActivity with no extras, so createExtrasFromNavigationEvent
 * keeps returning null from the parent.
 */
public final class NavigationControllerActivitiesMap$PrivacyAndSecurityActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored and the descriptor carries no state.
     */
    public NavigationControllerActivitiesMap$PrivacyAndSecurityActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$PrivacyAndSecurityActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        // requireNonNull throws at once if the class lacks a canonical name, keeping the @NonNull
        // contract.
        return Objects.requireNonNull(PrivacyAndSecurityActivity.class.getCanonicalName());
    }
}
