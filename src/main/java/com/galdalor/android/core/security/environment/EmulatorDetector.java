package com.galdalor.android.core.security.environment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * A detector for various types of android emulators and attempts to detect if android is running
 * on a real physical device or not.
 */

@DoNotObfuscate
public class EmulatorDetector {

    private static final String TAG = "EmulatorDetector";
    private static final String[] KNOWN_PIPES = {"/dev/socket/qemud", "/dev/qemu_pipe"};

    private static final String[] KNOWN_QEMU = {"/init.goldfish.rc", "/sys/qemu_trace", "/system/bin/qemud"};

    private static final String[] KNOWN_GENY_FILES = {"/dev/socket/genyd", "/dev/socket/baseband_genyd"};

    private static final String UNKNOWN = "unknown";
    private static final String GENERIC = "generic";
    private static final String GOLDFISHDRIVER = "goldfish";
    private final Context context;

    public EmulatorDetector(@NonNull Context context) {
        // Keeps only the application context, so the detector never holds an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Reads a property through reflection.
     * @param context The application's {@link Context}
     * @param property The property to search for
     * @return the value of that property, or an empty string if it could not be read.
     */
    @NonNull
    public String getProp(@NonNull Context context, @NonNull final String property) {
        // Any reflection failure is logged and makes the method return an empty string instead of
        // throwing.
        try {
            @SuppressLint("PrivateApi")
            ClassLoader classLoader = context.getClassLoader();
            @SuppressLint("PrivateApi")
            Class<?> systemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object[] params = new Object[1];
            params[0] = property;
            return (String) get.invoke(systemProperties, params);
        } catch (Exception e) {
            BBLogger.error(TAG, e, e.getMessage());
        }
        return "";
    }

    /**
     * Checks /proc/net/tcp for an open debug connection.
     * @return true if such a connection is found.
     */
    public boolean hasEmulatorAdb() {
        // Reuses the /proc/net/tcp check from DebuggerDetector, so the same connection test counts
        // as an emulator sign.
        boolean hasEmulatorAdb = false;
        try {
            new DebuggerDetector();
            hasEmulatorAdb = DebuggerDetector.hasDebugPortOpen();
        } catch (Exception e) {
            BBLogger.error(TAG, e, e.getMessage());
        }
        return hasEmulatorAdb;
    }

    /**
     * Checks certain properties on the android device to check if it's an emulator or real physical device.
     * @return true if any of the properties satisfied the emulator conditions.
     */
    public boolean hasEmulatorBuildProp() {
        // One match is enough. The contains and startsWith tests are case-sensitive, so "Emulator"
        // matches but "emulator" does not. BRAND and DEVICE must both start with generic.
        return Build.FINGERPRINT.startsWith(GENERIC)
                || Build.FINGERPRINT.startsWith(UNKNOWN)
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith(GENERIC) && Build.DEVICE.startsWith(GENERIC))
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains(GOLDFISHDRIVER)
                || Build.HARDWARE.contains("ranchu") || Build.BOARD.contains(UNKNOWN)
                || Build.ID.contains("FRF91") || Build.MANUFACTURER.contains(UNKNOWN)
                || Build.SERIAL == null || Build.TAGS.contains("test-keys");
    }

    /***
     *
     * @return true if eth0 interface is found. Otherwise returns false.
     */
    public boolean hasEth0Interface() {
        // A SocketException is logged and treated as no eth0.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                // The name must match exactly, so "eth1" does not count.
                if (interfaces.nextElement().getName().equals("eth0")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            BBLogger.error(TAG, e, e.getMessage());
        }
        return false;
    }

    /**
     *
     * @return true if any of the KNOWN_PIPES file path exists. Otherwise returns false.
     */
    public boolean hasPipes() {
        // The existence of any one listed path is enough.
        for (String pipe : KNOWN_PIPES) {
            File qemu_socket = new File(pipe);
            if (qemu_socket.exists()) {
                return true;
            }
        }
        return false;
    }

    /***
     *
     * @return true if qemu build properties was found. Otherwise return false.
     */
    public boolean hasQemuBuildProps() {
        // The constants sit on the left, so a null property value gives false rather than
        // throwing.
        return GOLDFISHDRIVER.equals(getProp(this.context, "ro.hardware"))
                || "ranchu".equals(getProp(this.context, "ro.hardware"))
                || GENERIC.equals(getProp(this.context, "ro.product.device"))
                || "1".equals(getProp(this.context, "ro.kernel.qemu"))
                || "0".equals(getProp(this.context, "ro.secure"));
    }

    /**
     * Scans every /proc/cpuinfo line case-insensitively for the goldfish name. A read failure
     * gives false.
     */
    public boolean hasQemuCpuInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.toLowerCase().contains(GOLDFISHDRIVER)) {
                    return true;
                }
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e, e.getMessage());
        }
        return false;
    }
    /**
     *
     * @return true if any of the KNOWN_QEMU file path exists. Otherwise returns false.
     */
    public boolean hasQemuFile() {
        // The existence of any one listed path is enough.
        for (String qemu : KNOWN_QEMU) {
            File qemu_socket = new File(qemu);
            if (qemu_socket.exists()) {
                return true;
            }
        }
        return false;
    }

    /***
     *
     * @return Return if the android device is an emulator or not.
     */
    public boolean isEmulator() {
        // In-memory build checks run first. Short-circuiting stops at the first positive check
        // before the later file and network reads.
        return hasEmulatorBuildProp() || hasQemuBuildProps() || hasQemuCpuInfo()
                || hasQemuFile() || hasEth0Interface()  || isGenyMotion()
                || hasEmulatorAdb();
    }

    /***
     *
     * @return true if any of the KNOWN_GENY_FILES path exists. Otherwise return false.
     */
    public boolean isGenyMotion() {
        // The existence of any one listed path is enough.
        for (String pipe : KNOWN_GENY_FILES) {
            File qemu_socket = new File(pipe);
            if (qemu_socket.exists()) {
                return true;
            }
        }
        return false;
    }
}
