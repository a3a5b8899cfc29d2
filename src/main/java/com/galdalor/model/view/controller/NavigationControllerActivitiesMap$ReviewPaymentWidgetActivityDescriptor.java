package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.reviewpayment.ReviewPaymentActivity;

import java.util.Objects;

/**
 * Descriptor that opens ReviewPaymentActivity; how extras are built is inherited from the no-extra
 * descriptor.
 */
public final class NavigationControllerActivitiesMap$ReviewPaymentWidgetActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$ReviewPaymentWidgetActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$ReviewPaymentWidgetActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = ReviewPaymentActivity.class.getCanonicalName();
        // getCanonicalName is null for anonymous or local classes; this fails here instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
