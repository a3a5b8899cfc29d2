/*
 * Turns a FocusModeView on and off in response to two shared collapsing-toolbar events: one enters
 * focus mode and the other leaves it. Both subscriptions are bound to the lifecycle owner through
 * EventObservable.
 */
package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.model.util.EventObservable;

public final class FocusModeController extends Controller {

    /**
     * Both receivers read this on every event without a null check, so it must be non-null
     * whenever events can arrive.
     */
    FocusModeView focusModeView;

    public FocusModeController(@NonNull LifecycleOwner lifecycleOwner, FocusModeView focusModeView) {
        super(lifecycleOwner);
        this.focusModeView = focusModeView;
        new EventObservable("bb.event.shared.collapsing-toolbar.set-collapsed").observe(getLifecycleOwner(), new FocusModeController$EnterFocusModeReceiver(this, 0));
        new EventObservable("bb.event.shared.collapsing-toolbar.set-expanded").observe(getLifecycleOwner(), new FocusModeController$ExitFocusModeReceiver(this, 0));
    }
}
