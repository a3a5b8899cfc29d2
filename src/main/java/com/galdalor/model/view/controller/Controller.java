/*
 * Base for screen controllers. It keeps the lifecycle owner that subclasses use to scope their
 * event subscriptions, and it offers a back-press hook that returns false, meaning not handled,
 * unless a subclass overrides it.
 */
package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public abstract class Controller {
    @NonNull
    private final LifecycleOwner lifecycleOwner;

    public Controller(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public boolean handleBackButtonPress() {
        return false;
    }
}
