package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.userchannel.UserChannelActivity;

import java.util.Objects;

/**
 * Descriptor that opens UserChannelActivity; how extras are built is inherited from the no-extra
 * descriptor.
 */
public final class NavigationControllerActivitiesMap$UserChannelActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$UserChannelActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$UserChannelActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = UserChannelActivity.class.getCanonicalName();
        // getCanonicalName is null for anonymous or local classes; this fails here instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
