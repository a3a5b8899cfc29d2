/*
 * Turns a page loading failure event into a deferred error notification. The receiver subscribed
 * in the constructor adds a LifecycleOnDestroyObserver and publishes a form finish event. When the
 * lifecycle owner is later destroyed, that observer shows the stored title and subtitle through
 * NudgeControllerUtil.
 */
package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.model.util.EventObservable;

public final class LoadingFailedController extends Controller {
    private final String errorSubtitle;
    private final String errorTitle;

    public class LifecycleOnDestroyObserver implements DefaultLifecycleObserver {
        public LifecycleOnDestroyObserver(int i) {
            this();
        }

        private LifecycleOnDestroyObserver() {
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
            // Runs when the owner reaches ON_DESTROY, and only if a failure event added this
            // observer earlier. The title and subtitle are passed exactly as they were given to
            // the constructor.
            NudgeControllerUtil.showErrorNotification(LoadingFailedController.this.errorTitle, LoadingFailedController.this.errorSubtitle);
        }
    }

    public LoadingFailedController(@NonNull LifecycleOwner lifecycleOwner, String errorTitle, String errorSubtitle) {
        super(lifecycleOwner);
        this.errorTitle = errorTitle;
        this.errorSubtitle = errorSubtitle;
        new EventObservable("bb.event.page.loading-failed").observe(getLifecycleOwner(), new LoadingFailedController$LoadingFailedReceiver(this, 0));
    }
}
