package com.galdalor.model;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.remoteconfig.BlackListRepository;
import com.galdalor.model.remoteconfig.BlackedAppItem;
import com.galdalor.model.remoteconfig.FirebaseRemoteConfigWrapper;
import com.google.gson.Gson;

import java.util.List;

/**
 * The apps the bank does not allow beside its app (remote-control and fake cleaner apps). The list
 * comes from the remote configuration when it has one, else from the one kept on the device; an
 * activity refuses to start while one of them is installed.
 */
public final class BlackListsManager {

    private static final String TAG = BlackListsManager.class.getSimpleName();

    public BlackListsManager(@NonNull Application application) {
        try {
            FirebaseRemoteConfigWrapper.initializeFirebase(task -> {
                List<BlackedAppItem> remote = FirebaseRemoteConfigWrapper.getBlackListsConfig();
                if (remote != null && !remote.isEmpty()) {
                    BlackListRepository.storeBlacklistAppItems(new Gson().toJson(remote));
                }
            });
        } catch (RuntimeException e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * @return true when none of the listed apps is installed
     * @throws RuntimeException naming the app found, shown by the activity before it closes
     */
    public static boolean validateInstalledApplications(@NonNull Context context) {
        List<BlackedAppItem> items = BlackListRepository.getBlackListAppItems();
        PackageManager packageManager = context.getPackageManager();
        for (BlackedAppItem item : items) {
            if (TextUtils.isEmpty(item.getPackageID())) {
                continue;
            }
            try {
                packageManager.getPackageInfo(item.getPackageID(), 0);
                throw new RuntimeException(context.getString(R.string.device_not_valid_message) + " (" + item.getApplicationName() + ")");
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // not installed: fine
            }
        }
        return true;
    }
}
