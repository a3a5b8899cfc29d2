package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.payments.upcomingpayments.UpcomingPaymentActivity;

import java.util.Objects;

/**
 * Descriptor for UpcomingPaymentActivity that forwards the navigation event payload under
 * "product_object".
 */
public final class NavigationControllerActivitiesMap$UpcomingPaymentWidgetActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$UpcomingPaymentWidgetActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$UpcomingPaymentWidgetActivityDescriptor() {}

    @Override
    public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
        Bundle extras = new Bundle();
        // A null payload is stored as null; a fresh Bundle is returned on every call.
        extras.putString("product_object", event.getPayload());
        return extras;
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = UpcomingPaymentActivity.class.getCanonicalName();
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
