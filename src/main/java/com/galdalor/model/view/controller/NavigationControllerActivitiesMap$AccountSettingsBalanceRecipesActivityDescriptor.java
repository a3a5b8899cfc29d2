package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.accountsettingsbalancerecipies.AccountSettingsBalanceRecipesActivity;

import java.util.Objects;

/**
 * Descriptor for AccountSettingsBalanceRecipesActivity. No extras are built in this class.
 */
public final class NavigationControllerActivitiesMap$AccountSettingsBalanceRecipesActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$AccountSettingsBalanceRecipesActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AccountSettingsBalanceRecipesActivity.class.getCanonicalName();
        // Stops with NullPointerException if the class has no canonical name, which happens for
        // local or anonymous classes.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int parameter is never read. This simply delegates to the private constructor.
     */
    public NavigationControllerActivitiesMap$AccountSettingsBalanceRecipesActivityDescriptor(int i) {
        this();
    }
}
