package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.activeprocess.ActiveProcessesActivity;

import java.util.Objects;

/**
 * Descriptor for ActiveProcessesActivity. No extras are built in this class.
 */
public final class NavigationControllerActivitiesMap$ActiveProcessesActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$ActiveProcessesActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = ActiveProcessesActivity.class.getCanonicalName();
        // Null would only come from a class without a canonical name. This throws rather than
        // breaking @NonNull.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int argument is unused. It only exposes the private constructor.
     */
    public NavigationControllerActivitiesMap$ActiveProcessesActivityDescriptor(int i) {
        this();
    }
}
