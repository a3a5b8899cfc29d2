package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.loaninquiry.views.details.InterestDetailsInfoActivity;

import java.util.Objects;

/**
 * Opens InterestDetailsInfoActivity. Extras come from the inherited
 * createExtrasFromNavigationEvent, since this class does not override it.
 */
public final class NavigationControllerActivitiesMap$InterestDetailsInfoActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor   {
    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$InterestDetailsInfoActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$InterestDetailsInfoActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(InterestDetailsInfoActivity.class.getCanonicalName());
    }
}
