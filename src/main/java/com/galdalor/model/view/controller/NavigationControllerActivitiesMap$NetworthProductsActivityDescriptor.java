package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.product360.networth.NetworthActivity;

import java.util.Objects;

/**
 * Descriptor that resolves navigation to NetworthActivity and passes no extras, relying on the
 * null default of its parent.
 */
public final class NavigationControllerActivitiesMap$NetworthProductsActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored and both constructors build the same stateless instance.
     */
    public NavigationControllerActivitiesMap$NetworthProductsActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$NetworthProductsActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        // getCanonicalName returns null only for local or anonymous classes, and requireNonNull
        // turns that into an immediate exception to honour @NonNull.
        return Objects.requireNonNull(NetworthActivity.class.getCanonicalName());
    }
}
