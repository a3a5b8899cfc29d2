package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.exchange.ExchangeActivity;

import java.util.Objects;

/**
 * Opens ExchangeActivity. Extras come from the inherited createExtrasFromNavigationEvent, since
 * this class does not override it.
 */
public final class NavigationControllerActivitiesMap$CurrencyExchangeWidgetActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$CurrencyExchangeWidgetActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$CurrencyExchangeWidgetActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(ExchangeActivity.class.getCanonicalName());
    }
}
