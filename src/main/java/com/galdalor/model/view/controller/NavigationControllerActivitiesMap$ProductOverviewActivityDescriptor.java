package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.productoverview.views.ProductOverviewActivity;

import java.util.Objects;

/**
 * Implements the interface directly rather than the no-extra base, because it forwards the event
 * payload to the activity.
 */
public final class NavigationControllerActivitiesMap$ProductOverviewActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The int argument is ignored and the descriptor carries no state.
     */
    public NavigationControllerActivitiesMap$ProductOverviewActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$ProductOverviewActivityDescriptor() {
    }

    @Override
    @NonNull
    public String getActivityCanonicalName() {
        return Objects.requireNonNull(ProductOverviewActivity.class.getCanonicalName());
    }

    /**
     * Always returns a new Bundle with the payload stored as is under "product_object"; a null
     * payload becomes a null value, not a missing key.
     */
    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull final NavigationEvent navigationEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("product_object", navigationEvent.getPayload());
        return bundle;
    }
}
