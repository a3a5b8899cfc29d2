/*
 * Reads the app blacklist and the minimum supported version from Firebase Remote Config.
 * initializeFirebase applies the fetch interval, then fetches and activates values and reports to
 * the caller's listener. The getters read only activated values, so before activation completes
 * they see earlier or default values.
 */
package com.galdalor.model.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseRemoteConfigWrapper {

    private static final String KEY_BLACK_LIST = "android_black_list";
    private static final String KEY_VERSION_UPDATE = "android_version_update";
    /**
     * In seconds: 15 * 60 = 900, so a fetch requested within 900 s of the last one is answered
     * from cache.
     */
    private static final int MINIMUM_FETCH_INTERVAL = 15*60; //15min

    public static void initializeFirebase(OnCompleteListener onCompleteListener) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(onCompleteListener);
    }

    public static List<BlackedAppItem> getBlackListsConfig() {
        String blackListString = FirebaseRemoteConfig.getInstance().getString(KEY_BLACK_LIST);
        List<BlackedAppItem> blackList = new DefaultBlackListAppItemsParser().parse(blackListString);
        // Gson returns null for an empty string, which Remote Config gives for an unset key, so
        // that case becomes an empty list.
        return blackList != null ? blackList : new ArrayList<BlackedAppItem>();
    }

    public static VersionData getVersionConfig() {
        String versionConfig = FirebaseRemoteConfig.getInstance().getString(KEY_VERSION_UPDATE);
        // Yields null when the key is unset.
        return new Gson().fromJson(versionConfig, VersionData.class);
    }

}
