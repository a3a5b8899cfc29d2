package com.galdalor.android.core.security.environment;

import android.os.Debug;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * A class for checking if a debugger is connected/attached to the current android process.
 */
@DoNotObfuscate
public class DebuggerDetector {

    private static final String TAG = "DebuggerDetector";

    /**
     * This tracer pid is not counted as a debugger. It stays 0 until enableAntiNativeDebug stores
     * the native result.
     */
    private int cpid = 0;

    /**
     * checks the TracerPid found on proc status.
     * @return true if TracerPid names a tracer other than cpid, thus a debugger is attached. Otherwise false.
     */
    private boolean hasTracerPid() {
        int pid = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/status")), 1000)) {
            String pidString;
            String line;
            while ((line = reader.readLine()) != null) {
                // The line needs at least 10 characters for the substring calls below.
                if (line.length() > "TracerPid".length()) {
                    String tag = line.substring(0, "TracerPid".length());
                    if (tag.equalsIgnoreCase("TracerPid")) {
                        // Skips the 10-character "TracerPid:" prefix, so "TracerPid:\t1234" gives
                        // 1234.
                        pidString = line.substring(10).trim();
                        // A malformed value throws here and reaches the catch, which returns
                        // false.
                        pid = Integer.decode(pidString);
                        if (pid != cpid && pid > 0) {
                            return true;
                        }
                        // Only the first TracerPid line is considered.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any read or parse failure counts as not traced.
            BBLogger.error(TAG, e, e.getMessage());
        }
        return false;
    }

    /**
     * Reads /proc/net/tcp and checks whether a connected entry matches the first unconnected one.
     * @return true if such an entry is found, otherwise false.
     */
    public static boolean hasDebugPortOpen() {
        boolean ret = false;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/net/tcp")), 1000)) {
            String line;
            // Skips the header row.
            reader.readLine();
            ArrayList<TcpEntry> entries = new ArrayList<>();
            while ((line = reader.readLine()) != null) {
                // The split keeps an empty leading element for indented lines, and elements 1 to 3
                // are passed by position. A non-hex field throws, and the method returns false.
                String[] elements = line.split("\\W+");
                entries.add(new TcpEntry(elements[1], elements[2], elements[3]));
            }
            // -1 means no entry with a zero remoteAddress was found.
            int serverInode = -1;
            // Only the first zero-remote entry sets the reference inode.
            for (TcpEntry e : entries) {
                if (e.remoteAddress == 0) {
                    serverInode = e.inode;
                    break;
                }
            }
            if (serverInode != -1) {
                for (TcpEntry e : entries) {
                    // Any non-zero entry with the same inode sets the result. The loop does not
                    // stop early.
                    if (e.remoteAddress != 0 && e.inode == serverInode) {
                        ret = true;
                    }
                }
            }
            return ret;
        } catch (Exception e) {
            BBLogger.error(TAG, e, e.getMessage());
        }
        return ret;
    }

    /**
     * Provided by the "anti-debug" library that enableAntiNativeDebug loads.
     */
    private native int antiNativeDebug();

    /**
     * Enable the anti-native debugger. Loads the native library and keeps the pid it returns,
     * which is then accepted as the TracerPid.
     */
    public void enableAntiNativeDebug() {
        try {
            System.loadLibrary("anti-debug");
            cpid = antiNativeDebug();
            BBLogger.info(TAG, "Anti native debugger enabled");
        } catch (UnsatisfiedLinkError e) {
            // A missing library is itself reported as a violation, and cpid stays 0.
            BBLogger.error(TAG, "enableAntiNativeDebug(): JNI Layer not available!");
            Response error = new Response("enableAntiNativeDebug(): JNI Layer not available!",
                    ErrorCodes.SECURITY_BREACH_MISSING_NATIVE_MODULE);
            SecurityViolationReporter.getInstance().reportViolation(error);
        }
    }

    /**
     * checks if a debugger is connected/attached to the current android process.
     * @return true if a debugger is attached to the current android process, otherwise false.
     */
    public boolean isBeingDebugged() {
        // The framework checks run first. Short-circuiting skips the file reads once one of them
        // is true.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger() || hasTracerPid() || hasDebugPortOpen();
    }
}
