/*
 * Acts as either a task success listener or a settings error listener, and each callback casts f$0
 * and hands it, with the flag f$1, to a static handler.
 */
package com.galdalor.model.view.widget.profile.core;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.util.SettingsUtil$OnErrorListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.ProxyNotificationPreferences;

// Shared lambda: f$0 is a ProfileWidget for onError and a Context for onSuccess.
public final class ProfileWidget$$ExternalSyntheticLambda1 implements OnSuccessListener, SettingsUtil$OnErrorListener {
    /**
     * Must be a Context when onSuccess runs and a ProfileWidget when onError runs, since the wrong
     * type throws ClassCastException at the cast.
     */
    public final Object f$0;
    public final boolean f$1;

    public ProfileWidget$$ExternalSyntheticLambda1(Object obj, boolean z) {
        this.f$0 = obj;
        this.f$1 = z;
    }

    public final void onSuccess(Object result) {
        // The result is cast to Void, so this fits only tasks whose result type is Void.
        ProxyNotificationPreferences.$r8$lambda$JrcvqFqYASHbEPPDlZRpyYavfLE((Context) this.f$0, this.f$1, (Void) result);
    }

    public final void onError(Response response) {
        ProfileWidget.lambda$observePushToken$11((ProfileWidget) this.f$0, this.f$1, response);
    }
}
