/*
 * Compares the installed version code with the minimum version from the remote configuration. When
 * the build is older, it shows a dialog that can't be dismissed, whose button opens this package's
 * store page, and returns true so the caller stops. Any failure to read the configuration or the
 * package info is logged and counts as no update needed.
 */
package com.galdalor.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.remoteconfig.FirebaseRemoteConfigWrapper;
import com.galdalor.model.remoteconfig.VersionData;

/**
 * Forces an update when the installed version is older than the remote configuration's
 * minimum_version: shows a dialog leading to the store, and tells the caller to stop.
 */
public final class ForceUpdateManager {

    private static final String TAG = ForceUpdateManager.class.getSimpleName();

    /**
     * Only the static check is used, so no instance is ever made.
     */
    private ForceUpdateManager() {
    }

    public static boolean shouldUpdate(@NonNull Context context) {
        long installed;
        VersionData versionData;
        // Both reads share one try block, so a missing package or a RuntimeException from the
        // configuration wrapper returns false and never blocks the app.
        try {
            versionData = FirebaseRemoteConfigWrapper.getVersionConfig();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            installed = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            BBLogger.error(TAG, e);
            return false;
        }
        // Equal versions pass: with a minimum of 42 and an installed 42 the result is false; only
        // 41 or lower goes on.
        if (versionData == null || versionData.getMinimumVersion() <= installed) {
            return false;
        }
        // A dialog needs a live Activity; for any other Context, or a finishing Activity, no
        // dialog appears but true is still returned.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.force_update_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.force_update_button, (dialog, which) -> context.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))))
                    .show();
        }
        return true;
    }
}
