package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.messagescenter.MessageJourneyActivity;

import java.util.Objects;

/**
 * Opens MessageJourneyActivity on the compose screen. MessagesActivityDescriptor opens the same
 * activity on the list screen.
 */
public final class NavigationControllerActivitiesMap$MessagesActivityComposeDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor  {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$MessagesActivityComposeDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$MessagesActivityComposeDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(MessageJourneyActivity.class.getCanonicalName());
    }

    @Override
    public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
        final Bundle extras = new Bundle();
        // The event payload is ignored, and only this fixed value picks the screen.
        extras.putString("messageNavigationKey", "messageComposeScreen");
        return extras;
    }

}
