package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.abovebelowaccountbalance.AboveBelowAccountBalanceActivity;

import java.util.Objects;

public final class NavigationControllerActivitiesMap$AboveBelowAccountBalanceActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$AboveBelowAccountBalanceActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = AboveBelowAccountBalanceActivity.class.getCanonicalName();
        // Throws NullPointerException instead of returning the null that getCanonicalName gives
        // for anonymous or local classes.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * Public constructor. The int value is ignored and construction goes through the private
     * constructor.
     */
    public NavigationControllerActivitiesMap$AboveBelowAccountBalanceActivityDescriptor(int i) {
        this();
    }
}
