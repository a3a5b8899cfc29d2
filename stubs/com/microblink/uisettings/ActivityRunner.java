// Stand-in for com.microblink.uisettings.ActivityRunner (payment-slip scanner SDK, not served here).
// A stand-in: starts the settings' scan activity for a result.
package com.microblink.uisettings;

import android.app.Activity;
import android.content.Intent;

public final class ActivityRunner {

    private ActivityRunner() {
    }

    public static void startActivityForResult(Activity activity, int requestCode, UISettings settings) {
        Intent intent = new Intent(activity, settings.getTargetActivity());
        settings.saveToIntent(intent);
        activity.startActivityForResult(intent, requestCode);
    }
}
