package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.product360.networth.NetworthActivity;

import java.util.Objects;

/**
 * Opens NetworthActivity. Extras come from the inherited createExtrasFromNavigationEvent, as it is
 * not overridden.
 */
public final class NavigationControllerActivitiesMap$NetworthActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor  {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$NetworthActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$NetworthActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(NetworthActivity.class.getCanonicalName());
    }

}
