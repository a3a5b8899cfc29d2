package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.paymentorder.PaymentOrderActivity;

import java.util.Objects;

/**
 * Opens PaymentOrderActivity, as does the InternalPaymentWidget descriptor. Neither class
 * overrides the extras.
 */
public final class NavigationControllerActivitiesMap$InfoPaymentActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$InfoPaymentActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$InfoPaymentActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(PaymentOrderActivity.class.getCanonicalName());
    }
}
