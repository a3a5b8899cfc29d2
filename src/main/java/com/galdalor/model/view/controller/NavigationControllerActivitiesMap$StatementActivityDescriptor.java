package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.statement.StatementActivity;

import java.util.Objects;

/**
 * Descriptor for StatementActivity that forwards the navigation event payload as a string extra.
 */
public final class NavigationControllerActivitiesMap$StatementActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$StatementActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$StatementActivityDescriptor() {}

    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        Bundle extras = new Bundle();
        // "product_object" is the same key the other product descriptors use; a null payload is
        // stored as null under it.
        extras.putString("product_object", event.getPayload());
        return extras;
    }

    /**
     * Fails with NullPointerException if the canonical name is null.
     */
    @NonNull
    @Override
    public String getActivityCanonicalName() {
        String canonicalName = StatementActivity.class.getCanonicalName();
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
