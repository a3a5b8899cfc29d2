// Stand-in for com.microblink.MicroblinkSDK (payment-slip scanner SDK, not served here).
// A stand-in: gives the application context (the one the recognizer runner was initialised with,
// else the running application's).
package com.microblink;

import android.content.Context;

public final class MicroblinkSDK {

    private static Context applicationContext;

    private MicroblinkSDK() {
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                applicationContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application context", e);
            }
        }
        return applicationContext;
    }
}
