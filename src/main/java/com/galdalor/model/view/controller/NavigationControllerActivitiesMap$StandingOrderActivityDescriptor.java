package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.payments.standingorder.StandingOrderActivity;

import java.util.Objects;

/**
 * Descriptor for StandingOrderActivity. Although it extends the no-extra descriptor, it overrides
 * extras creation to pass the event payload on.
 */
public final class NavigationControllerActivitiesMap$StandingOrderActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    public NavigationControllerActivitiesMap$StandingOrderActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$StandingOrderActivityDescriptor() {
        super(0);
    }

    @Override
    public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
        // A new Bundle is built per call; the payload goes under "product_object", which
        // StandingOrderActivity has to read with the same key.
        Bundle bundle = new Bundle();
        bundle.putString("product_object", event.getPayload());
        return bundle;
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = StandingOrderActivity.class.getCanonicalName();
        // getCanonicalName is null for anonymous or local classes; this fails here instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
