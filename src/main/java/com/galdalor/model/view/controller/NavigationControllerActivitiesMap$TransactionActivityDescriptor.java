package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.transactions.TransactionActivity;

import java.util.Objects;

/**
 * Descriptor for TransactionActivity that forwards the navigation event payload as a string extra.
 */
public final class NavigationControllerActivitiesMap$TransactionActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$TransactionActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$TransactionActivityDescriptor() {}

    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        Bundle extras = new Bundle();
        // "product_object" is the same key the other product descriptors use; a null payload is
        // stored as null under it.
        extras.putString("product_object", event.getPayload());
        return extras;
    }

    @NonNull
    @Override
    public String getActivityCanonicalName() {
        String canonicalName = TransactionActivity.class.getCanonicalName();
        // Fails with NullPointerException if the canonical name is null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
