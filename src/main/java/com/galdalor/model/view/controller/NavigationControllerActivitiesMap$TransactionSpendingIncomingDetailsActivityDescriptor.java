package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.transactions.spending.TransactionSpendingIncomingDetailsActivity;

import java.util.Objects;

/**
 * Counterpart of the spending descriptor for the details screen; its payload is a category item
 * rather than a product.
 */
public final class NavigationControllerActivitiesMap$TransactionSpendingIncomingDetailsActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    private boolean isDebit = false;

    /**
     * The flag is set once here and sent with every launch.
     */
    public NavigationControllerActivitiesMap$TransactionSpendingIncomingDetailsActivityDescriptor(boolean isDebit) {
        this.isDebit = isDebit;
    }

    @Nullable
    @Override
    public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
        Bundle extras = new Bundle();
        // Uses "category_item_data", not "product_object"; the details activity must read this key
        // or it receives no data.
        extras.putString("category_item_data", event.getPayload());
        // Same "IS_DEBIT" key as the spending descriptor, so both screens see the flag the same
        // way.
        extras.putBoolean("IS_DEBIT", isDebit);
        return extras;
    }

    @NonNull
    @Override
    public String getActivityCanonicalName() {
        String canonicalName = TransactionSpendingIncomingDetailsActivity.class.getCanonicalName();
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
