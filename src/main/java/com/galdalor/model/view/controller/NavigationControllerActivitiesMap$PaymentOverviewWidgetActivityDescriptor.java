package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.paymentoverview.PaymentOverviewActivity;

import java.util.Objects;

/**
 * Descriptor for PaymentOverviewActivity with no extras, so createExtrasFromNavigationEvent keeps
 * returning null from the parent.
 */
public final class NavigationControllerActivitiesMap$PaymentOverviewWidgetActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored and the descriptor carries no state.
     */
    public NavigationControllerActivitiesMap$PaymentOverviewWidgetActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$PaymentOverviewWidgetActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        // requireNonNull throws at once if the class lacks a canonical name, keeping the @NonNull
        // contract.
        return Objects.requireNonNull(PaymentOverviewActivity.class.getCanonicalName());
    }
}
