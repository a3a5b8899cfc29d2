package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.offers.OffersActivity;

import java.util.Objects;

/**
 * The descriptor containing all the needed information for the {@link OffersActivity}
 */
public final class NavigationControllerActivitiesMap$OffersActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored and the descriptor carries no state; extras come from the parent
     * as null.
     */
    public NavigationControllerActivitiesMap$OffersActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$OffersActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        // requireNonNull throws at once if the class lacks a canonical name, keeping the @NonNull
        // contract.
        return Objects.requireNonNull(OffersActivity.class.getCanonicalName());
    }
}
