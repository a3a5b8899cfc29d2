package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.messagescenter.MessagesActivity;

import java.util.Objects;

/**
 * Target is MessagesActivity, so this descriptor shares its launch name with any other
 * MessagesActivity route.
 */
public final class NavigationControllerActivitiesMap$ComplaintTopicActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$ComplaintTopicActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = MessagesActivity.class.getCanonicalName();
        // A null canonical name throws here rather than returning through @NonNull.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * The int value is unused. This only delegates.
     */
    public NavigationControllerActivitiesMap$ComplaintTopicActivityDescriptor(int i) {
        this();
    }
}
