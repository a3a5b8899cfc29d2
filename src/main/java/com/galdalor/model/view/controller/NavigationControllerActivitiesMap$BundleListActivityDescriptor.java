package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.bundles.BundlesActivity;

import java.util.Objects;

/**
 * Starts BundlesActivity and passes the navigation payload along as an extra.
 */
public final class NavigationControllerActivitiesMap$BundleListActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$BundleListActivityDescriptor() {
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
     * Replaces the inherited extras. Renaming "product_kind_object" breaks any reader that still
     * uses the old key.
     */
    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        // Each call gets a fresh Bundle, so extras never carry over between launches. A null
        // payload is stored as null, not skipped.
        Bundle bundle = new Bundle();
        bundle.putString("product_kind_object", event.getPayload());
        return bundle;
    }

    /**
     * The int value is unused. This only delegates to the private constructor.
     */
    public NavigationControllerActivitiesMap$BundleListActivityDescriptor(int i) {
        this();
    }
}
