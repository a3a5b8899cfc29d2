package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.productssettings.ProductsSettingsActivity;

import java.util.Objects;

/**
 * Resolves to the same ProductsSettingsActivity as the settings descriptor, and with no extras
 * both launches reach the activity identically.
 */
public final class NavigationControllerActivitiesMap$ProductsSettingsEditActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored and the descriptor carries no state.
     */
    public NavigationControllerActivitiesMap$ProductsSettingsEditActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$ProductsSettingsEditActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        // requireNonNull throws at once if the class lacks a canonical name, keeping the @NonNull
        // contract.
        return Objects.requireNonNull(ProductsSettingsActivity.class.getCanonicalName());
    }
}
