package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.contacts.ContactsActivity;

import java.util.Objects;

/**
 * Same target as the ContactsEditWidget descriptor. Only the extras key differs, and that key
 * alone tells the two entries apart.
 */
public final class NavigationControllerActivitiesMap$ContactsWidgetActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor  {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$ContactsWidgetActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$ContactsWidgetActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(ContactsActivity.class.getCanonicalName());

    }

    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        final Bundle extras = new Bundle();
        // A null payload is still stored under this key.
        extras.putString("contact_desc_object", event.getPayload());
        return extras;
    }
}
