package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.AccessToAccountsActivity;

import java.util.Objects;

/**
 * Descriptor for AccessToAccountsActivity, identified by its canonical class name.
 */
public final class NavigationControllerActivitiesMap$AccessToAccountsActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$AccessToAccountsActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AccessToAccountsActivity.class.getCanonicalName();
        // A null canonical name would break the @NonNull contract, so it throws here instead.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument only selects this overload. Its value is unused.
     */
    public NavigationControllerActivitiesMap$AccessToAccountsActivityDescriptor(int i) {
        this();
    }
}
