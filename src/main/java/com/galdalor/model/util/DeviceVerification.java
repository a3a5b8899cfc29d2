package com.galdalor.model.util;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.security.environment.EmulatorDetector;

import java.io.File;

/**
 * Helper class to generate reports on device verification, based on BB report and a Custom report.
 */
public final class DeviceVerification {
    /**
     * Method to generate {@link BBReport} based on emulator detector.
     *
     * @param emulatorDetector EmulatorDetector passed by libcore.
     * @return new {@link BBReport} object with data already initialised.
     */
    public BBReport generateBBReport(EmulatorDetector emulatorDetector) {
        // The BBReport constructor queries the detector, so each call runs every check again and
        // returns a new snapshot.
        return new BBReport(emulatorDetector);
    }

    /**
     * Method to generate {@link CustomReport}.
     *
     * @return new {@link CustomReport} object with data already initialised.
     */
    public CustomReport generateCustomReport() {
        // Nothing is cached: each call reads the Build fields and the file system again.
        return new CustomReport();
    }

    /**
     * Method to generate general debug full "legacy" emulator detection report. Useful for debug purpose.
     *
     * @param separator       Desired separator.
     * @param addDeviceReport Flag to indicate if a device report should be added at the end.
     * @param appVersion      App's version string to be displayed in report.
     * @param customReport    Custom report to be used.
     * @param bbReport        BB report to be used.
     * @return String with full report.
     */
    public String generateFullReport(String separator,
                                     boolean addDeviceReport,
                                     String appVersion,
                                     CustomReport customReport,
                                     BBReport bbReport) {
        // With addDeviceReport false this part is empty, so the text ends with the separator that
        // follows the BB report.
        String deviceReport = addDeviceReport ? "Device info: " + getDeviceInfo() : "";

        // The isEmulator() results are worked out from the report's flags at call time. A null
        // appVersion or report prints as "null" through string concatenation.
        return "App version: " + appVersion + separator
                + "Custom result: " + customReport.isEmulator() + separator
                + "BB result: " + bbReport.isEmulator() + separator
                + "Custom report: " + customReport.report + separator
                + "BB report: " + bbReport.report + separator
                + deviceReport;
    }

    /**
     * Returns current device info as a {@link String}.
     *
     * @return String describing device as per {@link Build} class' properties.
     */
    private String getDeviceInfo() {
        // Build fields that are null print as "null" here, while CustomReport maps them to "".
        return "MANUFACTURER=" + Build.MANUFACTURER + ", "
                + "BRAND=" + Build.BRAND + ", "
                + "MODEL=" + Build.MODEL + ", "
                + "DEVICE=" + Build.DEVICE + ", "
                + "PRODUCT=" + Build.PRODUCT + ", "
                + "HARDWARE=" + Build.HARDWARE + ", "
                + "BOARD=" + Build.BOARD + ", "
                + "FINGERPRINT=" + Build.FINGERPRINT + ", "
                + "HOST=" + Build.HOST;
    }

    /**
     * Common contract of emulator detection reports.
     */
    public interface Report {

        /**
         * Returns flag indicating if device is detected as an emulator.
         *
         * @return True if the device has been detected to be an emulator.
         */
        public boolean isEmulator();

    }

    /**
     * Wrapper class for BB emulator detection report.
     */
    public static final class BBReport implements Report {
        /**
         * The fields are public and mutable. isEmulator() reads them on each call, but report is
         * built only once, so changing a flag later changes the verdict and not the text.
         */
        public boolean hasEmulatorBuildProp;
        public boolean hasQemuBuildProps;
        public boolean hasQemuCpuInfo;
        public boolean hasQemuFile;
        public boolean hasEth0Interface;
        public boolean isGenyMotion;
        public boolean hasEmulatorAdb;
        public String report;

        /**
         * Constructor.
         *
         * @param emulatorDetector {@link EmulatorDetector} passed by libcore.
         */
        public BBReport(EmulatorDetector emulatorDetector) {
            // Every field is set before the constructor returns. If any detector call throws, no
            // BBReport is created.
            generateReport(emulatorDetector);
        }

        /**
         * Method to generate data given an emulator detector from libcore.
         *
         * @param emulatorDetector Detector retrieved from libcore with all related methods to report from.
         */
        private void generateReport(EmulatorDetector emulatorDetector) {
            // Boolean storage
            this.hasEmulatorBuildProp = emulatorDetector.hasEmulatorBuildProp();
            // Each detector method is called exactly once per report, in field order.
            this.hasQemuBuildProps = emulatorDetector.hasQemuBuildProps();
            this.hasQemuCpuInfo = emulatorDetector.hasQemuCpuInfo();
            this.hasQemuFile = emulatorDetector.hasQemuFile();
            this.hasEth0Interface = emulatorDetector.hasEth0Interface();
            this.isGenyMotion = emulatorDetector.isGenyMotion();
            this.hasEmulatorAdb = emulatorDetector.hasEmulatorAdb();

            // Pretty printing
            StringBuilder result = new StringBuilder();
            // Names are appended in field order, each followed by ", ", so the trim below only has
            // to drop the last two characters.
            if (hasEmulatorBuildProp) {
                result.append("hasEmulatorBuildProp, ");
            }
            if (hasQemuBuildProps) {
                result.append("hasQemuBuildProps, ");
            }
            if (hasQemuCpuInfo) {
                result.append("hasQemuCpuInfo, ");
            }
            if (hasQemuFile) {
                result.append("hasQemuFile, ");
            }
            if (hasEth0Interface) {
                result.append("hasEth0Interface, ");
            }
            if (isGenyMotion) {
                result.append("isGenyMotion, ");
            }
            if (hasEmulatorAdb) {
                result.append("hasEmulatorAdb, ");
            }

            // Delete extra comma (if any)
            int length = result.length();
            // Every entry ends with ", ", so cutting two characters removes only the trailing
            // separator. For example, "hasQemuFile, hasEmulatorAdb, " becomes "hasQemuFile,
            // hasEmulatorAdb". With no flags set the builder stays empty and report is "".
            if (length >= 2) {
                result.delete(length - 2, length);
            }

            this.report = result.toString();
        }

        /**
         * Returns flag indicating if device is detected as an emulator.
         *
         * @return True if the device has been detected to be an emulator.
         */
        @Override
        public boolean isEmulator() {
            // One positive check is enough to flag an emulator. A flag added to the class only
            // counts once it is added here.
            return hasEmulatorBuildProp
                    || hasQemuBuildProps
                    || hasQemuCpuInfo
                    || hasQemuFile
                    || hasEth0Interface
                    || isGenyMotion
                    || hasEmulatorAdb;
        }
    }

    /**
     * Wrapper class for the custom "legacy" emulator detection report.
     */
    public static final class CustomReport implements Report {
        /**
         * Unlike the BBReport field of the same name, hasEmulatorBuildProp here is derived only
         * from Build values.
         */
        public boolean isAndroidSdkEmulator;
        public boolean hasEmulatorBuildProp;
        public boolean hasGenyMotionFiles;
        public boolean hasPipes;
        public boolean hasAndyFiles;
        public boolean hasNoxFiles;
        public boolean hasX86Files;
        public String report;

        /**
         * Constructor.
         */
        public CustomReport() {
            // Build checks run first and the file checks after them, so the report lists build
            // flags before paths.
            generateReport();
        }

        /**
         * Method to check the build configuration.
         *
         * @param result StringBuilder to append to.
         */
        private void checkBuildConfig(StringBuilder result) {
            // Build fields can be null. Mapping them to "" keeps the startsWith, equals and
            // contains calls below from throwing.
            final String board = stringOrEmpty(Build.BOARD);
            final String brand = stringOrEmpty(Build.BRAND);
            final String device = stringOrEmpty(Build.DEVICE);
            final String fingerPrint = stringOrEmpty(Build.FINGERPRINT);
            final String hardware = stringOrEmpty(Build.HARDWARE);
            final String host = stringOrEmpty(Build.HOST);
            final String manufacturer = stringOrEmpty(Build.MANUFACTURER);
            final String model = stringOrEmpty(Build.MODEL);
            final String product = stringOrEmpty(Build.PRODUCT);

            // Fingerprint, model and product must all carry the prefix; a match on just one of
            // them is not enough.
            final boolean androidSdkGPhone = fingerPrint.startsWith("google/sdk_gphone_")
                    && model.startsWith("sdk_gphone_")
                    && product.startsWith("sdk_gphone_");

            // "sdk_gphone64_" does not start with "sdk_gphone_" because the character after
            // "sdk_gphone" differs, so the 64-bit images need their own check.
            final boolean androidSdkGPhone64 = fingerPrint.startsWith("google/sdk_gphone64_")
                    && model.startsWith("sdk_gphone64_")
                    && product.startsWith("sdk_gphone64_");

            // On top of the prefix match, the fingerprint must end with one of these two build
            // tags, and manufacturer and brand must match exactly, case included.
            final boolean androidSdkBuildTag = (androidSdkGPhone || androidSdkGPhone64)
                    && (fingerPrint.endsWith(":userdebug/dev-keys")
                    || fingerPrint.endsWith(":user/release-keys"))
                    && manufacturer.equals("Google")
                    && brand.equals("google");

            // Because androidSdkBuildTag is the first term below, isAndroidSdkEmulator being true
            // always implies hasEmulatorBuildProp.
            this.isAndroidSdkEmulator = androidSdkBuildTag;
            // Checks are case-sensitive except where the value is lowercased first. && binds
            // tighter than ||, so the last term needs both brand and device to start with
            // "generic". Boards named QC_Reference_Phone from Xiaomi are excluded.
            this.hasEmulatorBuildProp = androidSdkBuildTag
                    || (board.equals("QC_Reference_Phone") && !manufacturer.equalsIgnoreCase("Xiaomi"))
                    || manufacturer.contains("Genymotion")
                    || host.startsWith("Build")
                    || model.contains("google_sdk")
                    || model.toLowerCase().contains("droid4x")
                    || model.contains("Emulator")
                    || model.contains("Android SDK built for x86")
                    || hardware.equals("goldfish")
                    || hardware.contains("ranchu")
                    || hardware.equals("vbox86")
                    || hardware.toLowerCase().contains("nox")
                    || product.contains("emulator")
                    || product.contains("simulator")
                    || product.equals("sdk")
                    || product.equals("google_sdk")
                    || product.equals("sdk_x86")
                    || product.equals("vbox86p")
                    || product.toLowerCase().contains("nox")
                    || fingerPrint.startsWith("generic")
                    || fingerPrint.startsWith("unknown")
                    || board.toLowerCase().contains("nox")
                    || brand.startsWith("generic") && device.startsWith("generic");

            // Both flags are appended to the shared builder before any file paths.
            if (this.isAndroidSdkEmulator) {
                result.append("isAndroidSdkEmulator, ");
            }

            if (this.hasEmulatorBuildProp) {
                result.append("hasEmulatorBuildProp, ");
            }
        }

        /**
         * Method to check a provided file's list paths and append to a report if present.
         *
         * @param result StringBuilder to append to.
         * @param paths  Array of paths to check.
         * @return True if any path has been found on the device.
         */
        private boolean checkFiles(StringBuilder result, String[] paths) {
            // The loop checks every path rather than stopping at the first hit, so the report
            // lists all matches.
            boolean hasFiles = false;
            for (String path : paths) {
                // An existing path is recorded by its literal string followed by ", ", in the same
                // format the trim in generateReport expects.
                if (new File(path).exists()) {
                    result.append(path).append(", ");
                    hasFiles = true;
                }
            }
            return hasFiles;
        }

        /**
         * Aggregates method and file checks to generate the report and store it as a {@link String}.
         */
        private void generateReport() {
            // One builder collects the output of every check, in the order the checks run.
            StringBuilder result = new StringBuilder();

            // Build Configuration check
            checkBuildConfig(result);

            // Known Genymotion file paths
            String[] genyMoFiles = {
                    "/dev/socket/genyd",
                    "/dev/socket/baseband_genyd"};
            // Each group sets its own flag, and any path found in it is added to the report.
            this.hasGenyMotionFiles = checkFiles(result, genyMoFiles);

            // Known QEmu file paths
            String[] pipes = {
                    "/dev/socket/qemud",
                    "/dev/qemu_pipe"};
            this.hasPipes = checkFiles(result, pipes);

            // Known Andy file paths
            String[] andyFiles = {
                    "fstab.andy",
                    "ueventd.andy.rc"};
            this.hasAndyFiles = checkFiles(result, andyFiles);

            // Known Nox file paths
            String[] noxFiles = {
                    "fstab.nox",
                    "init.nox.rc",
                    "ueventd.nox.rc"};
            this.hasNoxFiles = checkFiles(result, noxFiles);

            // Known Android X86 paths
            String[] x86Files = {
                    "ueventd.android_x86.rc",
                    "x86.prop",
                    "ueventd.ttVM_x86.rc",
                    "init.ttVM_x86.rc",
                    "fstab.ttVM_x86",
                    "fstab.vbox86",
                    "init.vbox86.rc",
                    "ueventd.vbox86.rc"};
            this.hasX86Files = checkFiles(result, x86Files);

            // Delete extra comma (if any)
            int length = result.length();
            // Every entry ends with ", ", so cutting two characters removes only the trailing
            // separator. When nothing matched, report is "".
            if (length >= 2) {
                result.delete(length - 2, length);
            }

            this.report = result.toString();
        }

        @NonNull
        private String stringOrEmpty(@Nullable String string) {
            // Turns null into "" so the string checks above never have to test for null.
            return string == null ? "" : string;
        }

        /**
         * Returns flag indicating if device is detected as an emulator.
         *
         * @return True if the device has been detected to be an emulator.
         */
        @Override
        public boolean isEmulator() {
            // isAndroidSdkEmulator is left out because it already implies hasEmulatorBuildProp.
            return this.hasEmulatorBuildProp
                    || this.hasGenyMotionFiles
                    || this.hasPipes
                    || this.hasAndyFiles
                    || this.hasNoxFiles
                    || this.hasX86Files;
        }
    }
}
