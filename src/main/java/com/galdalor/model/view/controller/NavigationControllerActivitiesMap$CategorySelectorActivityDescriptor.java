package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.categories.CategorySelectorActivity;

import java.util.Objects;

/**
 * Descriptor for CategorySelectorActivity, keyed by its canonical class name.
 */
public final class NavigationControllerActivitiesMap$CategorySelectorActivityDescriptor extends NavigationControllerActivitiesMap$NoExtraActivityDescriptor {
    private NavigationControllerActivitiesMap$CategorySelectorActivityDescriptor() {
        super(0);
    }

    @Override
    @NonNull
    public final String getActivityCanonicalName() {
        String canonicalName = CategorySelectorActivity.class.getCanonicalName();
        // Throws NullPointerException when the class lacks a canonical name, so @NonNull always
        // holds.
        Objects.requireNonNull(canonicalName);
        return canonicalName;
    }

    /**
     * Public constructor. The int value plays no part.
     */
    public NavigationControllerActivitiesMap$CategorySelectorActivityDescriptor(int i) {
        this();
    }
}
