package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.selectrecipient.SelectRecipientActivity;

import java.util.Objects;

/**
 * Descriptor that opens SelectRecipientActivity; how extras are built is inherited from the
 * no-extra descriptor.
 */
public final class NavigationControllerActivitiesMap$SelectRecipientActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$SelectRecipientActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$SelectRecipientActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public String getActivityCanonicalName() {
        String canonicalName = SelectRecipientActivity.class.getCanonicalName();
        // getCanonicalName is null for anonymous or local classes; this fails here instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
