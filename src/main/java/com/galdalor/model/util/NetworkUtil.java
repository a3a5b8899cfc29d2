/*
 * Reports whether the active network is connected, and answers false when there is no connectivity
 * service or no active network.
 */
package com.galdalor.model.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

/**
 * Whether the device has a network connection.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
