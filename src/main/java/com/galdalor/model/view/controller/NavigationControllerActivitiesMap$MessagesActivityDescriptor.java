package com.galdalor.model.view.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.view.widget.messagescenter.MessageJourneyActivity;

import java.util.Objects;

/**
 * Opens MessageJourneyActivity on the list screen. MessagesActivityComposeDescriptor opens it on
 * the compose screen.
 */
public final class NavigationControllerActivitiesMap$MessagesActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor   {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$MessagesActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$MessagesActivityDescriptor(){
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
        extras.putString("messageNavigationKey", "messageListScreen");
        return extras;
    }

}
