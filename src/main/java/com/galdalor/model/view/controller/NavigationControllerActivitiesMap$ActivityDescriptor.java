package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.navigation.NavigationEvent;

/**
 * Links a navigation target to its activity class name and launch extras.
 */
public interface NavigationControllerActivitiesMap$ActivityDescriptor {
    @Nullable
    Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent navigationEvent);

    @NonNull
    String getActivityCanonicalName();
}
