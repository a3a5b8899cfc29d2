package com.galdalor.android.core.networking;

import android.os.Build;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;

/**
 * Builds the User-Agent header sent with every library request: the platform HTTP agent followed
 * by the library name and version.
 */
public final class UserAgentProvider {

    private static final String LIBRARY_NAME = "BackbaseMobileSDK";

    private UserAgentProvider() {
    }

    @NonNull
    public static String getUserAgent() {
        String httpAgent = System.getProperty("http.agent");
        if (httpAgent == null || httpAgent.trim().isEmpty()) {
            httpAgent = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return httpAgent + " " + LIBRARY_NAME + "/" + Backbase.getVersion();
    }
}
