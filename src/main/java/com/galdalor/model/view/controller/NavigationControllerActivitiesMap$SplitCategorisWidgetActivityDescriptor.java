package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.splittransaction.SplitTransactionActivity;

import java.util.Objects;

/**
 * Descriptor that opens SplitTransactionActivity, despite its name; how extras are built is
 * inherited from the no-extra descriptor.
 */
public final class NavigationControllerActivitiesMap$SplitCategorisWidgetActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$SplitCategorisWidgetActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$SplitCategorisWidgetActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = SplitTransactionActivity.class.getCanonicalName();
        // getCanonicalName is null for anonymous or local classes; this fails here instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
