package com.galdalor.android.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

@DoNotObfuscate
public final class DeviceUtils {
    
    private final static String LOGTAG = "DeviceUtils";
    
    @NonNull
    private final Context context;

    public DeviceUtils(@NonNull Context context) {
        this.context = context;
    }

    /*
     * General API level checks
     */

    /**
     * @return {@code true} if the client's API level is equal or higher to KitKat, {@code
     *         false} otherwise.
     */
    public static boolean isVersionKitKatOrUp() {
        // This is a constant; no runtime API level is read, so callers branching on it always take
        // the same path.
        return true;
    }

    public static boolean isVersionMarshmallowOrUp() {
        return true;
    }


    public static boolean isVersionHigherLollipopMR1() {
        return true;
    }

    //check if Android version is older than lollipop 5.0
    public static boolean isVersionLowerThanLollipop() {
        // This is a constant false, matching the other checks that always report a newer version.
        return false;
    }

    public static boolean isVersionPiOrUp() {
        return true;
    }

    /**
     * Tells whether preloading and retaining is supported.
     *
     * @return {@code true} if preloading and retaining is supported, {@code false} otherwise.
     */
    public static boolean isPretainingSupported() {
        // isVersionKitKatOrUp always returns true, so this always logs support and returns true.
        if (isVersionKitKatOrUp()) {
            BBLogger.info(LOGTAG, "Preload & Retaining is supported");
            return true;
        } else {
            BBLogger.info(LOGTAG, "Preload & Retaining is NOT supported");
            return false;
        }

    }
   
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // unavailable. Connected does not prove internet reachability.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
