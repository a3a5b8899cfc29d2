package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.product360.createassets.CreateCustomAssetsActivity;

import java.util.Objects;

/**
 * Descriptor for CreateCustomAssetsActivity with no extras, so createExtrasFromNavigationEvent
 * keeps returning null from the parent.
 */
public final class NavigationControllerActivitiesMap$NewCustomAssetActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored and no state is stored.
     */
    public NavigationControllerActivitiesMap$NewCustomAssetActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$NewCustomAssetActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        // requireNonNull throws at once if the class ever lacks a canonical name, rather than
        // returning null despite @NonNull.
        return Objects.requireNonNull(CreateCustomAssetsActivity.class.getCanonicalName());
    }
}
