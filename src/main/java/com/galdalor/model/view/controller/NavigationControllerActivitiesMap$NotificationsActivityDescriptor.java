package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.notification.NotificationsJourneyActivity;

import java.util.Objects;

/**
 * Descriptor for NotificationsJourneyActivity with no extras, so createExtrasFromNavigationEvent
 * keeps returning null from the parent.
 */
public final class NavigationControllerActivitiesMap$NotificationsActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored and the descriptor carries no state.
     */
    public NavigationControllerActivitiesMap$NotificationsActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$NotificationsActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        // requireNonNull throws at once if the class ever lacks a canonical name, rather than
        // returning null despite @NonNull.
        return Objects.requireNonNull(
            NotificationsJourneyActivity.class.getCanonicalName());
    }
}
