/*
 * Lets one ProfileWidget serve as both an auth session listener and a bottom-sheet cancel
 * listener, passing the held widget to a static ProfileWidget method on each callback.
 */
package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.clients.auth.AuthClientListener;
import com.galdalor.android.modules.SessionState;

// Forwards session-state and bottom-sheet-cancel callbacks to the widget's lambda bodies.
public final class ProfileWidget$$ExternalSyntheticLambda0 implements AuthClientListener, ProfileWidget.BottomSheetCancelListener {
    public final ProfileWidget f$0;

    public ProfileWidget$$ExternalSyntheticLambda0(ProfileWidget widget) {
        this.f$0 = widget;
    }

    public final void checkSessionState(SessionState sessionState) {
        // The session state goes through unchanged, together with the widget.
        ProfileWidget.lambda$checkTokenStatus$1(this.f$0, sessionState);
    }

    public final void onBottomSheetCancel() {
        ProfileWidget.lambda$getSettingsViaAnalytics$0(this.f$0);
    }
}
