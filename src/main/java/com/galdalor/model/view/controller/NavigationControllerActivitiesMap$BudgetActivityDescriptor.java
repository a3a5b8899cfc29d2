package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.budgets.BudgetActivity;

import java.util.Objects;

/**
 * Descriptor for BudgetActivity, identified by canonical class name.
 */
public final class NavigationControllerActivitiesMap$BudgetActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$BudgetActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = BudgetActivity.class.getCanonicalName();
        // Fails fast when getCanonicalName gives null, so the @NonNull return always holds.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * Public constructor. The int argument is ignored.
     */
    public NavigationControllerActivitiesMap$BudgetActivityDescriptor(int i) {
        this();
    }
}
