/*
 * Checks whether a device appears rooted by combining several independent signals. These include
 * installed packages from built-in lists plus caller-supplied extras, build tags, getprop output,
 * mount options on protected paths, and the su binary found through which or fixed path prefixes.
 * Each check returns its own boolean and none depends on another. Package checks need the context
 * given to the constructor, while the static checks work without an instance. Shell output is read
 * as one string and split into lines; on any failure the checks lean towards returning false or an
 * empty result.
 */
package com.galdalor.rootcheck;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;

public final class RootDetector {
    private final Context appContext;

    /**
     * The three package checks share one pattern: start from a built-in list and append the
     * caller's extras when the array is non-null and non-empty. Null or empty input checks only
     * the built-in list.
     */
    public final boolean hasSuperuserApps(String[] additionalPackages) {
        ArrayList packageNames = new ArrayList();
        packageNames.addAll(Arrays.asList(RootCheckConstants.SUPERUSER_APP_PACKAGES));
        if (additionalPackages != null && additionalPackages.length > 0) {
            packageNames.addAll(Arrays.asList(additionalPackages));
        }
        return isAnyPackageInstalled(packageNames);
    }

    public final boolean hasDangerousApps(String[] packagesToCheck) {
        ArrayList suspiciousPackages = new ArrayList();
        suspiciousPackages.addAll(Arrays.asList(RootCheckConstants.DANGEROUS_APP_PACKAGES));
        if (packagesToCheck != null && packagesToCheck.length > 0) {
            suspiciousPackages.addAll(Arrays.asList(packagesToCheck));
        }
        return isAnyPackageInstalled(suspiciousPackages);
    }

    public final boolean hasRootApps(String[] rootPackages) {
        ArrayList packagesToCheck = new ArrayList();
        packagesToCheck.addAll(Arrays.asList(RootCheckConstants.ROOT_APP_PACKAGES));
        if (rootPackages != null && rootPackages.length > 0) {
            packagesToCheck.addAll(Arrays.asList(rootPackages));
        }
        return isAnyPackageInstalled(packagesToCheck);
    }

    /**
     * A getprop line such as "[ro.secure]: [0]" contains both "ro.secure" and "[0]", so it sets
     * the result to true. Matching uses contains, so the property name may appear anywhere in the
     * line.
     */
    public final boolean checkBuildProps() {
        HashMap propertyChecks = new HashMap();
        propertyChecks.put("ro.debuggable", "1");
        propertyChecks.put("ro.secure", "0");
        String[] buildProps = getpropLines();
        boolean suspiciousProps = false;
        String[] properties = buildProps;
        for (String buildProp : properties) {
            for (String propName : (Set<String>) propertyChecks.keySet()) {
                if (buildProp.contains(propName) && buildProp.contains("[" + propertyChecks.get(propName) + "]")) {
                    suspiciousProps = true;
                }
            }
        }
        return suspiciousProps;
    }

    /**
     * For a line such as "/dev/block/x /system ext4 rw,seclabel 0 0", field 1 is the path and
     * field 3 the options. If "/system" is one of the protected paths, the "rw" option makes the
     * result true. Lines with fewer than four fields are skipped.
     */
    public final boolean hasWritableSystemPaths() {
        String[] mountOutput = mountLines();
        boolean writable = false;
        if (mountOutput == null) {
            return false;
        }
        String[] lines = mountOutput;
        for (String s : lines) {
            String[] splittedString = s.split(" ");
            if (splittedString.length >= 4) {
                String pathName = splittedString[1];
                String perms = splittedString[3];
                String[] paths = RootCheckConstants.NOT_WRITABLE_PATHS;
                // Only the first seven entries of NOT_WRITABLE_PATHS are compared, so that array
                // must hold at least seven entries.
                for (int i = 0; i < 7; i++) {
                    if (pathName.equalsIgnoreCase(paths[i])) {
                        String[] perm = perms.split(",");
                        for (String p : perm) {
                            if (p.equalsIgnoreCase("rw")) {
                                writable = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return writable;
    }

    /**
     * Every package is queried even after a hit, so the cost grows with the list size; an empty
     * list returns false.
     */
    private boolean isAnyPackageInstalled(List<String> packages) {
        PackageManager pm = appContext.getPackageManager();
        boolean available = false;
        for (String pkg : packages) {
            try {
                pm.getPackageInfo(pkg, 0);
                available = true;
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return available;
    }

    /**
     * Relies on Build.TAGS, which may be null, so null counts as not found.
     */
    public static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    public RootDetector(Context context) {
        appContext = context;
    }

    /**
     * True if which prints at least one line for su. Any exception, including a missing which
     * binary, yields false, and the process is always destroyed.
     */
    public static boolean checkWhichSu() {
        Process which = null;
        try {
            boolean result = false;
            which = Runtime.getRuntime().exec(new String[] {"/system/xbin/which", "su"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(which.getInputStream()));
            if (reader.readLine() != null) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            return false;
        } finally {
            if (which != null) {
                which.destroy();
            }
        }
    }

    /**
     * Checks the first ten prefixes, so SU_BINARY_PATHS must hold at least ten entries. No
     * separator is inserted: a prefix ending in "/" combined with "su" gives a path ending in
     * "/su".
     */
    public static boolean checkSuPath(String suPath) {
        boolean result = false;
        String[] pathPrefixes = RootCheckConstants.SU_BINARY_PATHS;
        for (int i = 0; i < 10; i++) {
            File file = new File(pathPrefixes[i] + suPath);
            if (file.exists()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * If exec throws, process stays null but inputStream is null too, so the early return prevents
     * the finally block from calling destroy on null.
     */
    private static String[] getpropLines() {
        InputStream inputStream = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop");
            inputStream = process.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return new String[0];
        }
        Scanner scanner = new Scanner(inputStream);
        try {
            // The "\\A" delimiter makes next return the whole stream as one token; empty output
            // throws and becomes an empty array.
            return scanner.useDelimiter("\\A").next().split("\n");
        } catch (NoSuchElementException e) {
            return new String[0];
        } finally {
            scanner.close();
            process.destroy();
        }
    }

    /**
     * Returns null only when the command could not be started; hasWritableSystemPaths treats that
     * as no writable path.
     */
    private static String[] mountLines() {
        InputStream inputStream = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("mount");
            inputStream = process.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return null;
        }
        String output = "";
        Scanner scanner = new Scanner(inputStream);
        try {
            // Empty output throws NoSuchElementException. output then stays "", so the result is
            // a single empty line.
            output = scanner.useDelimiter("\\A").next();
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        } finally {
            scanner.close();
            process.destroy();
        }
        return output.split("\n");
    }
}
