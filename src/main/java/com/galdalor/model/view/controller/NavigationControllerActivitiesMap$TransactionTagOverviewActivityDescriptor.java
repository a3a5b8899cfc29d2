package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.transactions.tagoverview.TransactionTagOverviewActivity;

import java.util.Objects;

/**
 * Descriptor for TransactionTagOverviewActivity that forwards the navigation event payload as a
 * string extra.
 */
public final class NavigationControllerActivitiesMap$TransactionTagOverviewActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$TransactionTagOverviewActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$TransactionTagOverviewActivityDescriptor() {}

    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        Bundle extras = new Bundle();
        // "product_object" matches the other product descriptors; a null payload is stored as null
        // and a fresh Bundle is returned each call.
        extras.putString("product_object", event.getPayload());
        return extras;
    }

    @NonNull
    @Override
    public String getActivityCanonicalName() {
        String canonicalName = TransactionTagOverviewActivity.class.getCanonicalName();
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
