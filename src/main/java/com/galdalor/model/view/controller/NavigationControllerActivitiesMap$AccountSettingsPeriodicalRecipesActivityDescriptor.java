package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.accountsettingsbalancerecipies.AccountSettingsBalanceRecipesActivity;

import java.util.Objects;

/**
 * Descriptor whose target name comes from AccountSettingsBalanceRecipesActivity.
 */
public final class NavigationControllerActivitiesMap$AccountSettingsPeriodicalRecipesActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$AccountSettingsPeriodicalRecipesActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AccountSettingsBalanceRecipesActivity.class.getCanonicalName();
        // getCanonicalName can yield null. Failing early keeps callers from receiving a null
        // despite @NonNull.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * Delegates to the private constructor. The int value plays no part in construction.
     */
    public NavigationControllerActivitiesMap$AccountSettingsPeriodicalRecipesActivityDescriptor(int i) {
        this();
    }
}
