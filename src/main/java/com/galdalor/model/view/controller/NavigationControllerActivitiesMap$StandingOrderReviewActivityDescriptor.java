package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.payments.standingorderreview.StandingOrderReviewActivity;

import java.util.Objects;

public final class NavigationControllerActivitiesMap$StandingOrderReviewActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    public NavigationControllerActivitiesMap$StandingOrderReviewActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$StandingOrderReviewActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = StandingOrderReviewActivity.class.getCanonicalName();
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
