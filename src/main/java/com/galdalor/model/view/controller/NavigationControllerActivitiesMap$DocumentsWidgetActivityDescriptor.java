package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.documents.DocumentsActivity;

import java.util.Objects;

/**
 * Opens DocumentsActivity. Extras come from the inherited createExtrasFromNavigationEvent, since
 * this class does not override it.
 */
public final class NavigationControllerActivitiesMap$DocumentsWidgetActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {

    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$DocumentsWidgetActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$DocumentsWidgetActivityDescriptor() {
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(DocumentsActivity.class.getCanonicalName());
    }
}
