package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.tags.TagsActivity;

import java.util.Objects;

public final class NavigationControllerActivitiesMap$TagsWidgetActivityDescriptor
        extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    public NavigationControllerActivitiesMap$TagsWidgetActivityDescriptor(int i) {
        this();
    }

    private NavigationControllerActivitiesMap$TagsWidgetActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        String canonicalName = TagsActivity.class.getCanonicalName();
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }
}
