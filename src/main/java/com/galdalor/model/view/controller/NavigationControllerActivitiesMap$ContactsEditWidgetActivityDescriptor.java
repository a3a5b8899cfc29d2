package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.contacts.ContactsActivity;

import java.util.Objects;

/**
 * Opens ContactsActivity carrying the event payload. The ContactsWidget descriptor opens the same
 * activity, so only the extras key tells the two apart.
 */
public final class NavigationControllerActivitiesMap$ContactsEditWidgetActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor  {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$ContactsEditWidgetActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$ContactsEditWidgetActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        // getCanonicalName can return null; requireNonNull throws at once instead of breaking the
        // NonNull promise.
        return Objects.requireNonNull(ContactsActivity.class.getCanonicalName());

    }

    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        final Bundle extras = new Bundle();
        extras.putString("contact_object", event.getPayload());
        return extras;
    }
}
