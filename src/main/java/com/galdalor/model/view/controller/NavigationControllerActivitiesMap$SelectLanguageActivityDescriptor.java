package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.profile.views.selectlanguage.SelectLanguageActivity;

import java.util.Objects;

/**
 * Descriptor that opens SelectLanguageActivity; how extras are built is inherited from the
 * no-extra descriptor.
 */
public final class NavigationControllerActivitiesMap$SelectLanguageActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$SelectLanguageActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$SelectLanguageActivityDescriptor() {
        super(0);
    }

    @Override
    public final @NonNull
    String getActivityCanonicalName() {
        String canonicalName = SelectLanguageActivity.class.getCanonicalName();
        // getCanonicalName is null for anonymous or local classes; this fails here instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
