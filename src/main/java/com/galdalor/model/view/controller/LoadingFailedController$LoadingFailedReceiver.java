/*
 * Handles a page loading failure. It adds an observer to the controller's lifecycle that will show
 * the error notification when the owner is destroyed, then publishes a form finish event. Each
 * received event adds another observer.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;

public final class LoadingFailedController$LoadingFailedReceiver extends BroadcastReceiver {
    final LoadingFailedController controller;

    public LoadingFailedController$LoadingFailedReceiver(LoadingFailedController loadingFailedController, int i) {
        this(loadingFailedController);
    }

    private LoadingFailedController$LoadingFailedReceiver(LoadingFailedController loadingFailedController) {
        this.controller = loadingFailedController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.controller.getLifecycleOwner().getLifecycle().addObserver(this.controller.new LifecycleOnDestroyObserver(0));
        EventHelper.publish("bb.event.shared.form.finish");
    }
}
