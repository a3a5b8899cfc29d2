/*
 * Scans installed non-system packages for traits of rooting tooling and returns true on the first
 * match. For each package, check compares its letter-shifted label with a fixed encoded string.
 * Then, only for packages whose activity names are all three characters or fewer, it compares the
 * letter-shifted requested permissions with two encoded entries and needs both. shiftLetters is
 * the only transform used, so the constants are held already shifted.
 */
package com.galdalor.android.core.security.environment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class RootPackageChecker implements RootChecker {

    private Context context;

    public RootPackageChecker(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Maps each char c to 'a' + ((c - 'Z') % 26). For example, 'b' (98) gives 98 - 90 = 8, which
     * is 'i'. Chars below 'Z' give a negative remainder in Java, so they land below 'a'.
     */
    private static String shiftLetters(String s) {
        StringBuilder sb = new StringBuilder();
        char[] chars = s.toCharArray();
        for (char ch : chars) {
            sb.append ((char)('a' + ((ch - 'Z') % 26)));

        }
        return sb.toString();
    }

    @Override
    public final boolean check() {
        PackageManager packageManager = context.getPackageManager();
        // Activities and requested permissions are requested here because the later steps read
        // p.activities and p.requestedPermissions.
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS);
        for (int i =0; i < packages.size(); i++) {
            PackageInfo p = packages.get(i);

            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (p.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                continue;
            }

            // A package matches when its shifted label is a prefix of the encoded string, not only
            // when the two are equal.
            if ("Thnpzr[Thuhnly".startsWith(shiftLetters(p.applicationInfo.loadLabel(packageManager).toString()))) {
                return true;
            }
            if (p.activities == null) {
                continue;
            }
            // Permissions are only inspected when no activity has a name longer than 3 characters
            String longActivityName = null;
            for (ActivityInfo activity : p.activities) {
                if (activity.name == null || activity.name.length() <= 3) {
                    continue;
                }
                longActivityName = activity.name;
                break;
            }
            if (longActivityName != null) {
                continue;
            }
            List<String> strPermissions = new ArrayList<String>();
            if (p.requestedPermissions == null) {
                continue;
            }
            for (String s: p.requestedPermissions) {
                // Each permission is cut to the part after android.permission., stripped of
                // underscores and lowercased before shifting, so it lines up with the stored
                // forms.
                strPermissions.add(shiftLetters(s.replace("android.permission.", "").replace("_", "").toLowerCase()));
            }

            boolean hasFirstPermission = strPermissions.contains("ylxblzapuzahsswhjrhnlz");
            boolean hasSecondPermission = strPermissions.contains("bzlmpunlywypua");

            if (hasFirstPermission && hasSecondPermission) {
                return true;
            }
        }

        return false;
    }
}
