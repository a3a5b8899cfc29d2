package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.smsalarm.SmsAlarmActivity;

import java.util.Objects;

/**
 * Descriptor that opens SmsAlarmActivity; how extras are built is inherited from the no-extra
 * descriptor.
 */
public final class NavigationControllerActivitiesMap$SmsAlarmActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public NavigationControllerActivitiesMap$SmsAlarmActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$SmsAlarmActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = SmsAlarmActivity.class.getCanonicalName();
        // getCanonicalName is null for anonymous or local classes; this fails here instead of
        // returning null.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
