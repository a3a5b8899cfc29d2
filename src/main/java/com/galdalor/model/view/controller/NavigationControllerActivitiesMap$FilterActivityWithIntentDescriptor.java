package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.filter.FilterActivity;

import java.util.Objects;

/**
 * Opens FilterActivity and always passes the type given at construction. The event itself is never
 * read.
 */
public final class NavigationControllerActivitiesMap$FilterActivityWithIntentDescriptor implements NavigationControllerActivitiesMap$ActivityDescriptor {

    private final String type;

    public NavigationControllerActivitiesMap$FilterActivityWithIntentDescriptor(String type) {
        // A null type is kept as is and sent as a null "filterType" extra.
        this.type = type;
    }

    @NonNull
    @Override
    public String getActivityCanonicalName() {
        return Objects.requireNonNull(FilterActivity.class.getCanonicalName());
    }

    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        final Bundle extras = new Bundle();
        extras.putString("filterType", type);
        return extras;
    }

}
