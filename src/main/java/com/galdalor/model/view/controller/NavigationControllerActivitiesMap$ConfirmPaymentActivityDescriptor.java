package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.payments.confirmpayment.ConfirmPaymentActivity;

import java.util.Objects;

/**
 * Descriptor for ConfirmPaymentActivity. No extras are built in this class.
 */
public final class NavigationControllerActivitiesMap$ConfirmPaymentActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$ConfirmPaymentActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = ConfirmPaymentActivity.class.getCanonicalName();
        // getCanonicalName returns null for local or anonymous classes. This throws to honour
        // @NonNull.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument is unused. This only delegates to the private constructor.
     */
    public NavigationControllerActivitiesMap$ConfirmPaymentActivityDescriptor(int i) {
        this();
    }
}
