package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.payments.einvoice.EInvoiceActivity;

import java.util.Objects;

/**
 * One of several descriptors that open EInvoiceActivity. This one defines no extras of its own and
 * inherits them.
 */
public final class NavigationControllerActivitiesMap$EInvoiceReviewSubscribeActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$EInvoiceReviewSubscribeActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$EInvoiceReviewSubscribeActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(EInvoiceActivity.class.getCanonicalName());
    }
}
