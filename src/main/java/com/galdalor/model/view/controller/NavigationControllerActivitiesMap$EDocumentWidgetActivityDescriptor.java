package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.payments.einvoice.EInvoiceActivity;

import java.util.Objects;

/**
 * Implements the interface directly rather than extending the no-extra base. It opens
 * EInvoiceActivity with the payload under "product_object".
 */
public final class NavigationControllerActivitiesMap$EDocumentWidgetActivityDescriptor implements NavigationControllerActivitiesMap$ActivityDescriptor {

    public NavigationControllerActivitiesMap$EDocumentWidgetActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$EDocumentWidgetActivityDescriptor() {
    }

    @Override
    public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
        final Bundle extras = new Bundle();
        extras.putString("product_object", event.getPayload());
        return extras;
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(EInvoiceActivity.class.getCanonicalName());
    }
}
