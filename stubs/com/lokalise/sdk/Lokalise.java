// Stand-in for com.lokalise.sdk.Lokalise (Lokalise SDK, not served here).
// A stand-in: there is no translation service; the app's own resources are the translations, so an
// update reports "updated" at once (on the main thread) to the callbacks added.
package com.lokalise.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lokalise.sdk.api.poko.LokaliseCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lokalise {

    private static final List<LokaliseCallback> callbacks = new CopyOnWriteArrayList<>();
    private static long bundleId;

    private Lokalise() {
    }

    public static void init(Context appContext, String sdkToken, String projectId) {
    }

    /** The app's resources follow the configuration the app sets; nothing to switch here. */
    public static void setLocale(Context context, String language) {
    }

    public static void addCallback(LokaliseCallback callback) {
        callbacks.add(callback);
    }

    public static void removeCallback(LokaliseCallback callback) {
        callbacks.remove(callback);
    }

    public static void updateTranslations() {
        new Handler(Looper.getMainLooper()).post(() -> {
            long old = bundleId++;
            for (LokaliseCallback c : callbacks) {
                c.onUpdated(old, bundleId);
            }
        });
    }
}
