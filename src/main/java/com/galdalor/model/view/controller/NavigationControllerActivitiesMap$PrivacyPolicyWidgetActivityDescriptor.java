package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.privacypolicy.PrivacyPolicyActivity;

import java.util.Objects;

/**
 * Descriptor for PrivacyPolicyActivity with no extras, so createExtrasFromNavigationEvent keeps
 * returning null from the parent.
 */
public final class NavigationControllerActivitiesMap$PrivacyPolicyWidgetActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored and the descriptor carries no state.
     */
    public NavigationControllerActivitiesMap$PrivacyPolicyWidgetActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$PrivacyPolicyWidgetActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        // requireNonNull throws at once if the class lacks a canonical name, keeping the @NonNull
        // contract.
        return Objects.requireNonNull(PrivacyPolicyActivity.class.getCanonicalName());
    }
}
