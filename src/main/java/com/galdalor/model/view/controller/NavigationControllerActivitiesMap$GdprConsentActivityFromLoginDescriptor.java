package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.AppConstants;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.widget.profile.views.gdprconsent.GdprConsentActivity;

import java.util.Objects;

/**
 * Same target as GdprConsentActivityDescriptor, but overrides the inherited extras to fix the
 * back-button style.
 */
public final class NavigationControllerActivitiesMap$GdprConsentActivityFromLoginDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor  {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$GdprConsentActivityFromLoginDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$GdprConsentActivityFromLoginDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(GdprConsentActivity.class.getCanonicalName());

    }

    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        final Bundle extras = new Bundle();
        // The enum constant's name is sent as text, so renaming NO_STYLE changes the value the
        // receiving side gets.
        extras.putString(AppConstants.ACTIVITY_BACK_BUTTON_STYLE_EXTRA_KEY, BaseActivity.BackButtonStyle.NO_STYLE.name());
        return extras;
    }
}
