package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.bundles.BundlesActivity;

import java.util.Objects;

/**
 * Starts the same BundlesActivity as BundleListActivityDescriptor. Only the extra key differs
 * between the two.
 */
public final class NavigationControllerActivitiesMap$BundleListDetailActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$BundleListDetailActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = BundlesActivity.class.getCanonicalName();
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * Passes the payload under "bundle_object" rather than "product_kind_object". The receiving
     * activity tells the two launches apart by that key.
     */
    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        // Each call gets a new Bundle. A null payload is stored as a null string.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_object", event.getPayload());
        return bundle;
    }

    public NavigationControllerActivitiesMap$BundleListDetailActivityDescriptor(int i) {
        this();
    }
}
