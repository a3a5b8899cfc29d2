package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.payments.einvoice.EInvoiceActivity;

import java.util.Objects;

/**
 * Target is EInvoiceActivity. The confirm step uses the same activity name as other e-invoice
 * routes.
 */
public final class NavigationControllerActivitiesMap$ConfirmEInvoiceSubscribeActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$ConfirmEInvoiceSubscribeActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = EInvoiceActivity.class.getCanonicalName();
        // getCanonicalName may be null for local or anonymous classes. This guard throws instead.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument is never read. This forwards to the private constructor.
     */
    public NavigationControllerActivitiesMap$ConfirmEInvoiceSubscribeActivityDescriptor(int i) {
        this();
    }
}
