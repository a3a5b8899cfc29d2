package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.help.helplist.HelpListActivity;

import java.util.Objects;

/**
 * Opens HelpListActivity. Extras come from the inherited createExtrasFromNavigationEvent, since
 * this class does not override it.
 */
public final class NavigationControllerActivitiesMap$HelpListWidgetActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    /**
     * The int argument is never read.
     */
    public NavigationControllerActivitiesMap$HelpListWidgetActivityDescriptor(int ignored) {
        this();
    }

    private NavigationControllerActivitiesMap$HelpListWidgetActivityDescriptor(){
        super(0);
    }

    @NonNull
    @Override
    public final String getActivityCanonicalName() {
        return Objects.requireNonNull(HelpListActivity.class.getCanonicalName());
    }
}
