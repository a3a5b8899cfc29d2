/*
 * Allows in-app notification display only while a logged-in flag maintained by callers is true.
 */
package com.galdalor.android.retail.journey.app.common;

import com.galdalor.mobilenotifications.core.component.AppStateProvider;

public final class NotificationsAppStateProvider implements AppStateProvider {
    /**
     * Defaults to false, so nothing is displayed in-app until setLoggedIn(true) is called.
     */
    private boolean loggedIn;

    public final boolean getLoggedIn() {
        return this.loggedIn;
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public boolean canDisplayInApp() {
        return this.loggedIn;
    }
}
