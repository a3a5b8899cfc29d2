package com.galdalor.model.view.controller;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.galdalor.model.util.EventObservable;

/**
 * Handles the status bar color.
 */
public final class ActivityStatusBarController extends Controller {
    final Activity activity;

    /**
     * Creates an instance of the status bar controller.
     *
     * @param activity          The {@link AppCompatActivity} from which this controller is created.
     */
    public ActivityStatusBarController(@NonNull AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        // The subscription is bound to getLifecycleOwner() instead of being registered on Backbase
        // directly like the options menu receivers.
        new EventObservable("bb.action.options.activity.set-statusbar-color").observe(getLifecycleOwner(),
                new ActivityStatusBarController$SetStatusBarColorReceiver(this, 0));
    }
}
