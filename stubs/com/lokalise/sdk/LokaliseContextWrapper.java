// Stand-in for com.lokalise.sdk.LokaliseContextWrapper (Lokalise SDK, not served here).
// A stand-in: pass-through, the app's own resources give the texts.
package com.lokalise.sdk;

import android.content.Context;

public final class LokaliseContextWrapper {

    private LokaliseContextWrapper() {
    }

    public static Context wrap(Context context) {
        return context;
    }
}
