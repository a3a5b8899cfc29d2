package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.payments.einvoice.EInvoiceActivity;

import java.util.Objects;

/**
 * One of several descriptors that open EInvoiceActivity. This one defines no extras of its own and
 * inherits them.
 */
public final class NavigationControllerActivitiesMap$EInvoiceReferenceSubscribeActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$EInvoiceReferenceSubscribeActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$EInvoiceReferenceSubscribeActivityDescriptor() { super(0); }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(EInvoiceActivity.class.getCanonicalName());
    }
}
