package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.transactions.detail.TransactionDetailActivity;

import java.util.Objects;

/**
 * Descriptor that opens TransactionDetailActivity; how extras are built is inherited from the
 * no-extra descriptor.
 */
public final class NavigationControllerActivitiesMap$TransactionDetailActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$TransactionDetailActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$TransactionDetailActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = TransactionDetailActivity.class.getCanonicalName();
        // getCanonicalName is null for anonymous or local classes; this fails here instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
