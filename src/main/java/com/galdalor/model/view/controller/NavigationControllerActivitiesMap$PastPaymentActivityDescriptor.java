package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.payments.pastpayments.PastPaymentActivity;

import java.util.Objects;

/**
 * Extends the no-extra base only for its constructor chain, because it overrides the extras and
 * does pass data on.
 */
public final class NavigationControllerActivitiesMap$PastPaymentActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    public NavigationControllerActivitiesMap$PastPaymentActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$PastPaymentActivityDescriptor() {
        super(0);
    }

    /**
     * Always returns a new Bundle, never null as the base class would.
     */
    @Override
    public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
        Bundle bundle = new Bundle();
        // The raw payload is copied without parsing, and a null payload is stored as a null value
        // under the key.
        bundle.putString("product_object", event.getPayload());
        return bundle;
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(PastPaymentActivity.class.getCanonicalName());
    }
}
