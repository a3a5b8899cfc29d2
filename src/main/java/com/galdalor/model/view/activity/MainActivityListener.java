/*
 * Forwards the Firebase token task callbacks and the toolbar video icon click to package-private
 * methods of the given MainActivity.
 */
package com.galdalor.model.view.activity;

import androidx.annotation.NonNull;

import com.galdalor.model.view.toolbar.IToolbarHelper;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class MainActivityListener implements IToolbarHelper, OnSuccessListener, OnFailureListener, OnCanceledListener {

    private final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCanceled() {
        activity.logPushTokensCanceled();
    }


    @Override
    public final void onFailure(@NonNull Exception it) {
        activity.logPushTokensFailed(it);
    }

    @Override
    public final void onSuccess(Object o) {
        // pushTokens attaches this listener to getToken, whose result is the token, so the cast to
        // String holds there.
        activity.onPushTokenReceived((String) o);
    }

    @Override
    public final void videoIconClick() {
        activity.startVideoCallFromToolbar();
    }
}
