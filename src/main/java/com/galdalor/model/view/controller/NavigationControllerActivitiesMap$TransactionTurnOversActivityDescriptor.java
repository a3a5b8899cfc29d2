package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.transactions.turnovers.TransactionTurnOversActivity;

import java.util.Objects;

/**
 * Descriptor for TransactionTurnOversActivity that forwards the navigation event payload as a
 * string extra.
 */
public final class NavigationControllerActivitiesMap$TransactionTurnOversActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$TransactionTurnOversActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$TransactionTurnOversActivityDescriptor() {}

    @Override
    public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
        Bundle extras = new Bundle();
        // "product_object" matches the other product descriptors; a null payload is stored as null
        // and a fresh Bundle is returned each call.
        extras.putString("product_object", event.getPayload());
        return extras;
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = TransactionTurnOversActivity.class.getCanonicalName();
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
