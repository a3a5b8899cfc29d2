package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.payments.upcomingpayments.UpcomingPaymentDetailsActivity;

import java.util.Objects;

/**
 * Descriptor that opens UpcomingPaymentDetailsActivity; how extras are built is inherited from the
 * no-extra descriptor.
 */
public final class NavigationControllerActivitiesMap$UpcomingPaymentDetailsActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$UpcomingPaymentDetailsActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$UpcomingPaymentDetailsActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = UpcomingPaymentDetailsActivity.class.getCanonicalName();
        // getCanonicalName is null for anonymous or local classes; this fails here instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
