package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.transactions.spending.TransactionSpendingIncomingActivity;

import java.util.Objects;

/**
 * Descriptor for TransactionSpendingIncomingActivity. The debit flag is fixed per instance, so
 * debit and non-debit navigation need separate descriptors.
 */
public final class NavigationControllerActivitiesMap$TransactionSpendingIncomingActivityDescriptor
        implements NavigationControllerActivitiesMap$ActivityDescriptor {

    /**
     * The false initializer is always overwritten by the constructor.
     */
    private boolean isDebit = false;

    public NavigationControllerActivitiesMap$TransactionSpendingIncomingActivityDescriptor(boolean isDebit) {
        this.isDebit = isDebit;
    }

    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        Bundle extras = new Bundle();
        extras.putString("product_object", event.getPayload());
        // Written on every launch, so the target always gets an explicit value for "IS_DEBIT".
        extras.putBoolean("IS_DEBIT", isDebit);
        return extras;
    }

    @NonNull
    @Override
    public String getActivityCanonicalName() {
        String canonicalName = TransactionSpendingIncomingActivity.class.getCanonicalName();
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
