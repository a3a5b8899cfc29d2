/*
 * Looks for another installed app whose task affinity matches this app's package and which allows
 * task reparenting. findSuspiciousApp walks the installed applications, skipping this app. It
 * returns the first one that hasSuspiciousTask accepts, with its name replaced by its display
 * label, or null if none does; check returns the same value.
 */
package com.galdalor.android.core.security.environment.appchecks;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.security.environment.EnvironmentChecker;
import com.galdalor.android.core.utils.BBLogger;

import java.util.List;

public class DebuggableAppFinder implements EnvironmentChecker {
    private static final String logTag = "d";

    @Nullable
    public ApplicationInfo findSuspiciousApp(@NonNull Context context) {
        final PackageManager pm = context.getPackageManager();
        final List<ApplicationInfo> packageList = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packageList) {
            if (!context.getPackageName().equals(packageInfo.packageName) && hasSuspiciousTask(context, packageInfo)) {
                // The name field of the returned ApplicationInfo is overwritten with the label, so
                // callers read the display name from name.
                packageInfo.name = packageInfo.loadLabel(pm).toString();
                return packageInfo;
            }
        }

        return null;
    }

    private boolean hasSuspiciousTask(@NonNull Context context, @NonNull ApplicationInfo appInfo) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = appInfo.packageName;
        ActivityInfo[] activities = null;
        try {
            // A package that vanishes between listing and lookup is logged and treated as not
            // suspicious.
            activities = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            BBLogger.error(logTag, e);
            return false;
        }

        // An app with no activities is never flagged, even if its application-level affinity and
        // flag match.
        if (activities == null || activities.length == 0) {
            return false;
        }

        for (ActivityInfo activityInfo : activities) {
            // The application-level values do not change from one activity to the next, so a match
            // on them returns true at the first activity.
            boolean appReparenting = (appInfo.flags & ApplicationInfo.FLAG_ALLOW_TASK_REPARENTING) != 0;
            boolean activityReparenting = (activityInfo.flags & ActivityInfo.FLAG_ALLOW_TASK_REPARENTING) != 0;
            String ownPackage = context.getApplicationContext().getPackageName();

            // Flags apps that share this app's task affinity and allow task reparenting

            boolean affinityEquals = ownPackage.equals(appInfo.taskAffinity);
            boolean activityEquals = ownPackage.equals(activityInfo.taskAffinity);

            if ((affinityEquals || activityEquals) && (appReparenting || activityReparenting)) {
                return true;
            }
        }

        return false;
    }

    @Override
    @Nullable
    public Object check(@NonNull Context context) {
        return findSuspiciousApp(context);
    }

}
