package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import com.solrator.identityGuard.mobile.client.crypto.RandomGeneratorIntf;
import com.solrator.identityGuard.mobile.client.crypto.SecureRandomSource;
import com.solrator.identityGuard.mobile.crypto.android.DeviceKeyManager;
import com.solrator.identityGuard.mobile.crypto.android.PRNGFixes;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.InvalidLaunchLinkException;
import com.solrator.identityGuard.mobile.version.VersionInfo;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * PlatformDelegate implements Android specific behaviour of the SDK.
 *
 */
public final class PlatformDelegate {
    /** Platform-specific application name. */
    public static final String APP_NAME = "IdG Mobile SDK";

    /* Constants that are relative to each platform */
    /**
     * Constant representing an error log level.
     * 
     */
    public static final int LOG_LEVEL_ERROR = 1;
    /**
     * Constant representing a warning log level.
     * 
     */
    public static final int LOG_LEVEL_WARNING = 2;
    /**
     * Constant representing an information log level.
     * 
     */
    public static final int LOG_LEVEL_INFO = 3;
    /**
     * Constant representing a debugging log level.
     * 
     */
    public static final int LOG_LEVEL_DEBUG = 4;
    /**
     * Constant representing the SDK logger is off.
     * 
     */
    public static final int LOG_LEVEL_OFF = 0;

    // version and SSL/TLS defaults
    public static final String HTTPS_PROTOCOL_TLSv1 = "TLSv1";
    public static final String HTTPS_PROTOCOL_TLSv11 = "TLSv1.1";
    public static final String HTTPS_PROTOCOL_TLSv12 = "TLSv1.2";
    public static final String HTTPS_PROTOCOL_SSLV3 = "SSLv3";
    private static final String[] defaultSslProtocols = new String[] { HTTPS_PROTOCOL_TLSv1, HTTPS_PROTOCOL_TLSv11,
            HTTPS_PROTOCOL_TLSv12 };
    private static final String[] legacySslProtocols = new String[] { HTTPS_PROTOCOL_TLSv1 };
    private static final String[] allApiVersions = new String[] { "1", "2", "3", "4" };

    // initialization flag, allowed SSL protocols, common callback and device manager
    private static boolean initialized;
    private static String[] allowedSslProtocols;
    private static CommCallback commCallback;
    private static DeviceKeyManager deviceKeyManager;

    // log level, defaults to warning
    private static int logLevel = LOG_LEVEL_WARNING;

    // application identifier, application version and application scheme
    private static String applicationId;
    private static String applicationVersion;
    private static String applicationScheme;
    private static boolean loggerConfigured = false;

    // flag for the API version checks and fall back mechanism
    private static boolean autoApiVersionFallback = true;

    // random generator, version info and device root status
    private static SecureRandomSource randomGenerator;
    private static VersionInfo versionInfo;
    private static Boolean deviceRooted;

    /**
     * Returns the secure random number generator used on Android.
     * 
     * @return the secure random number generator used
     */
    public static RandomGeneratorIntf getRandomGenerator() {
        return randomGenerator;
    }

    /**
     * Logs an error message based on the log level.
     * 
     * @param component
     * @param message
     * 
     */
    public static void logError(String component, String message) {
        if (logLevel < LOG_LEVEL_ERROR) return;
        SdkLogger.error(component, message, null);
    }

    /**
     * Logs a warning message based on the log level.
     * 
     * @param component
     * @param message
     * 
     */
    public static void logWarning(String component, String message) {
        if (logLevel < LOG_LEVEL_WARNING) return;
        SdkLogger.warn(component, message, null);
    }

    /**
     * Logs an error message and throwable based on the log level.
     * 
     * @param component
     * @param message
     * @param throwable
     * 
     */
    public static void logError(String component, String message, Throwable throwable) {
        if (logLevel < LOG_LEVEL_ERROR) return;
        SdkLogger.error(component, (message == null)? "" : message, throwable);
    }

    /**
     * Logs a warning message and throwable based on the log level.
     * 
     * @param component
     * @param message
     * @param throwable
     * 
     */
    public static void logWarning(String component, String message, Throwable throwable) {
        if (logLevel < LOG_LEVEL_WARNING) return;
        SdkLogger.warn(component, message, throwable);
    }

    /**
     * No operation.
     * 
     */
    public static void addTimingSeed() {
    }

    private static void logDeviceInfo() {
        logInfo("IGMobileSDK", "Entrust IdentityGuard Soft Token SDK Version:  " + versionInfo.getFullVersion());
        logInfo("IGMobileSDK", "OS API Level:  " + android.os.Build.VERSION.SDK_INT);
        logInfo("IGMobileSDK", "Device Model:  " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " ("
                + android.os.Build.PRODUCT + ")");
        logInfo("IGMobileSDK", "Current language:  " + Locale.getDefault().getDisplayName(Locale.US));
    }

    /**
     * Tests for the root test keys build tag.
     * @return true if the build tags contains the root test keys tag; false otherwise
     */
    private static boolean hasTestKeysBuildTag() {
        String buildTags = android.os.Build.TAGS;
        return (buildTags != null) && buildTags.contains("test-keys");
    }

    /**
     * Tests if the path SU file exists.
     * @return true if the device has SU, false otherwise
     */
    private static boolean hasSuBinary() {
        try {
            String[] suPaths = {
                    "/system/app/Superuser.apk",
                    "/system/app/SuperSU/SuperSU.apk",
                    "/system/xbin/su",
                    "/system/xbin/supolicy"
            };
            for (String path : suPaths) {
                File file = new File(path);
                if (file.exists()) return true;
            }

            // check applicable directories from PATH
            String[] pathDirs = getPathDirectories();
            if (pathDirs != null && pathDirs.length > 0) {
                for (String pathDir : pathDirs) {
                    String path = pathDir.endsWith("/")? (pathDir + "su") : (pathDir + "/su");
                    File file = new File(path);
                    if (file.exists()) return true;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Decrypts given byte array into a new byte array.
     * 
     * @param data
     * @return decrypted data
     * 
     */
    public static byte[] decryptData(Context context, byte[] data) {
        if (data == null || data.length == 0) return null;
        initDeviceKeyManager(context);

        int ivLength = 16;
        
        // get iv
        byte[] iv = new byte[ivLength];
        for (int i=0; i<ivLength; i++) {
            iv[i] = data[i];
        }
        
        // get actual data
        byte[] strippedData = new byte[data.length - ivLength];
        for (int i=0; i<strippedData.length; i++) {
            strippedData[i] = data[i+ivLength];
        }
        
        Cipher decryptCipher;
        try {
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("AES/CBC/PKCS5Padding cipher algorithm not supported");
        } catch (NoSuchPaddingException ex) {
            throw new RuntimeException("AES/CBC/PKCS5Padding cipher padding not supported");
        }
        try {
            decryptCipher.init(Cipher.DECRYPT_MODE, deviceKeyManager.getKey(), new IvParameterSpec(iv));
        } catch (Exception ex) {
            // try with fallback key
            SecretKey fallbackKey = deviceKeyManager.getFallbackKey();
            if (fallbackKey == null) {
                throw new RuntimeException("Cipher key not supported: " + ex.toString());
            } else {
                try {
                    decryptCipher.init(Cipher.DECRYPT_MODE, fallbackKey, new IvParameterSpec(iv));
                } catch (Exception newEx) {
                    throw new RuntimeException("Cipher key not supported: " + newEx.toString());
                }
            }
        }
        try {
            return decryptCipher.doFinal(strippedData);
        } catch (Exception ex) {
            // try with fallback key
            SecretKey fallbackKey = deviceKeyManager.getFallbackKey();
            if (fallbackKey == null) {
                throw new RuntimeException("Cipher completion error: " + ex.toString());
            } else {
                try {
                    decryptCipher.init(Cipher.DECRYPT_MODE, deviceKeyManager.getFallbackKey(), new IvParameterSpec(iv));
                    return decryptCipher.doFinal(strippedData);
                } catch (BadPaddingException newEx) {
                    throw new RuntimeException("Cipher padding not supported: " + newEx.toString());
                } catch (IllegalBlockSizeException newEx) {
                    throw new RuntimeException("Cipher block size not supported: " + newEx.toString());
                } catch (InvalidKeyException newEx) {
                    throw new RuntimeException("Cipher key not supported: " + newEx.toString());
                } catch (InvalidAlgorithmParameterException newEx) {
                    throw new RuntimeException("Cipher key not supported: " + newEx.toString());
                }
            }
        }
    }
    
    private static synchronized void initDeviceKeyManager(Context context) {
        if (deviceKeyManager == null) {
            try {
                DeviceKeyManager.init(context);
                deviceKeyManager = DeviceKeyManager.getInstance();
            } catch (Exception ex) {
                // errors are ignored
            }
        }
    }

    /**
     * Retrieves directories listed in the PATH environment variable.
     * @return a string array of all the directories
     */
    private static String[] getPathDirectories() {
        String path = System.getenv("PATH");
        if (path == null || path.length() <= 0) return null;
        return path.split(":");
    }

    /**
     * Encrypts given byte array into a new byte array.
     * 
     * @param data
     * @return the encrypted data
     * 
     */
    public static byte[] encryptData(Context context, byte[] data) {
        if (data == null || data.length == 0) return null;
        initDeviceKeyManager(context);

        int ivLength = 16;
        
        // set iv
        byte[] iv = new byte[ivLength];
        try {
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("SHA1PRNG secure random algorithm not supported");
        }
        
        Cipher encryptCipher;
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("AES/CBC/PKCS5Padding cipher algorithm not supported");
        } catch (NoSuchPaddingException ex) {
            throw new RuntimeException("AES/CBC/PKCS5Padding cipher padding not supported");
        }
        try {
            encryptCipher.init(Cipher.ENCRYPT_MODE, deviceKeyManager.getKey(), new IvParameterSpec(iv));
        } catch (Exception ex) {
            throw new RuntimeException("Cipher key not supported: " + ex.toString());
        }
        try {
            byte[] encrypted = encryptCipher.doFinal(data); // IllegalBlockSizeException, BadPaddingException
            
            // prepend iv to encrypted data
            
            byte[] finalData = new byte[ivLength + encrypted.length];
            for (int i=0; i<ivLength; i++) {
                finalData[i] = iv[i];
            }
            for (int i=ivLength; i<finalData.length; i++) {
                finalData[i] = encrypted[i-ivLength];
            }
            
            return finalData;
        } catch (BadPaddingException ex) {
            throw new RuntimeException("Cipher padding not supported: " + ex.toString());
        } catch (IllegalBlockSizeException ex) {
            throw new RuntimeException("Cipher block size not supported: " + ex.toString());
        }
    }

    /**
     * Uses shell commands to test for SU binary.
     * @return true if the device has SU, false otherwise
     */
    private static boolean hasSuBinaryViaShell() {
        ShellCommandRunner commandRunner = new ShellCommandRunner(null);
        return commandRunner.runCommand(RootCheckCommand.check_su_binary) != null;
    }

    /**
     * Checks if the device uses a custom Android version.
     * @return true when the os version contains specific keywords; false otherwise
     */
    private static boolean isCustomOsVersion() {
        Locale locale = Locale.getDefault();
        String osVersion = System.getProperty("os.version").toLowerCase(locale);
        return osVersion.contains("cyanogenmod") || osVersion.contains("modaco")|| osVersion.contains("miui");
    }

    /**
     * Returns a list of all of the supported IdentityGuard Mobile API versions.
     * 
     * @return all supported version strings
     */
    public static String[] getAllApiVersions() {
        return allApiVersions;
    }

    /**
     * Returns the allowed SSL protocols on this platform.
     * 
     * @return array of SSL/TLS protocols allowed, or the defaults if none were set
     */
    public static String[] getAllowedSslProtocols() {
        return (allowedSslProtocols == null)? defaultSslProtocols : allowedSslProtocols;
    }

    /**
     * Returns the current API version specified in the Platform SDK.
     * 
     * @return a String representing the API version
     */
    public static String getApiVersion() {
        return "4";
    }

    /**
     * Returns the application identifier specified through profile management methods.
     * 
     * @return the application id
     */
    public static String getApplicationId() {
        return applicationId;
    }
    
    /**
     * Returns the application scheme specified through profile management methods.
     * 
     * @return the application scheme (might be null)
     */
    public static String getApplicationScheme() {
        return applicationScheme;
    }

    /**
     * Returns the application version specified through profile management methods.
     * <p>
     * If there is no application version provided, the default is the library version.
     * 
     * @return the application version
     */
    public static String getApplicationVersion() {
        return (applicationVersion == null)? versionInfo.getVersion() : applicationVersion;
    }

    /**
     * Returns the CommCallback configured with the Platform SDK.
     * @see CommCallback
     * @return the current CommCallback
     */
    public static CommCallback getCommCallback() {
        return commCallback;
    }

    /**
     * Returns the facephiMatcherLicenseManager object.
     * @return the facephiMatcherLicenseManager object
     */
    public static Object getFacephiMatcherLicenseManager() {
        return FaceRecognitionManager.getMatcher();
    }

    /**
     * Returns the full version of the library.
     * 
     * @return the full version of the library
     */
    public static String getFullVersion() {
        return versionInfo.getFullVersion();
    }

    /**
     * Returns the current log level.
     * 
     * @return the current log level
     */
    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * Returns the platform for which the SDK was built.
     * 
     * @return the representation of the platform
     */
    public static String getPlatform() {
        return "ANDROID";
    }

    /**
     * Returns the version of the SDK.
     * 
     * @return the SDK version
     */
    public static String getVersion() {
        return PlatformDelegate.versionInfo.getVersion();
    }

    private static boolean isCustomBuildDisplay() {
        Locale locale = Locale.getDefault();
        String davlikVMUA = Build.DISPLAY.toLowerCase(locale);
        return davlikVMUA.contains("cyanogen") || davlikVMUA.contains("modaco") || davlikVMUA.contains("miui")
                || davlikVMUA.contains("darkforest");
    }

    /**
     * Tests if the logger has been configured.
     * @return true if the logger has been configured; false otherwise
     */
    public static boolean hasLoggerBeenConfigured() {
        return loggerConfigured;
    }

    /**
     * Initializes the Platform SDK.
     * 
     * @param context using the Android context for initialization
     */
    public static void initialize(Context context) {
        // apply the SecureRandom fixes only once
        if (!initialized) {
            PRNGFixes.apply();
            initialized = true;
        }
        
        randomGenerator = new SecureRandomSource();
        
        commCallback = DefaultCommCallback.getInstance(context);

        versionInfo = new VersionInfo();

        logDeviceInfo();
    }
    
    /**
     * Initializes the face recognition license.
     * @param sdkInstanceId If non-null, the sdkInstanceId is used to verify 
     *                      against the SDK Instance Id of the license file.
     * @param matcherNames Matchers included in the list will be included in
     *                     the license verification.
     * @param context using the Android context for initialization
	 * @return The list of actually enabled matchers.
	 * @throws IdentityGuardMobileException if something goes wrong
     */
    public static List initializeFaceRecognitionLicense(String sdkInstanceId, List matcherNames, Context context) throws IdentityGuardMobileException {
        return FaceRecognitionManager.initialize(sdkInstanceId, matcherNames, context);
    }
    
    /**
     * Returns the state of the auto API fall back flag.
     * <p>
     * This flag is for when the authenticator API command fails.
     * 
     * @return true if the flag has been enabled or if it is the default; false otherwise
     */
    public static boolean isAutoApiVersionFallbackEnabled() {
        return autoApiVersionFallback;
    }

    /**
     * Tests if the device is rooted.
     * @return true if the device is rooted; false otherwise 
     */
    public static synchronized boolean isDeviceRooted() {
        if (deviceRooted != null) return deviceRooted;

        // check for root test keys
        if (hasTestKeysBuildTag()) {
            deviceRooted = true;
        }

        // check for the presence of the su binary
        if (hasSuBinary()) {
            deviceRooted = true;
        }

        // check for the presence of the su binary using shell commands
        if (hasSuBinaryViaShell()) {
            deviceRooted = true;
        }

        // check for a custom os version
        if (isCustomOsVersion()) {
            deviceRooted = true;
        }

        // check for a custom Android OS build devices
        if (isCustomBuildDisplay()) {
            deviceRooted = true;
        }

        if (deviceRooted == null) {
            deviceRooted = false;
        }
        return deviceRooted;
    }

    /**
     * Debug logging is disabled; this does nothing.
     * 
     * @param component
     * @param message
     * 
     */
    public static void logDebug(String component, String message) {
    }

    /**
     * Logs an information message based on the log level.
     * 
     * @param component
     * @param message
     * 
     */
    public static void logInfo(String component, String message) {
        if (logLevel < LOG_LEVEL_INFO) return;
        SdkLogger.info(component, message);
    }

    /**
     * Logs a long message through logDebug, breaking it down into 80 char chunks.
     * 
     * @param component
     * @param message
     * 
     */
    public static void logLongMessage(String component, String message) {
        int len = message.length();
        int chunkSize = 80;

        for (int i = 0; i < len;) {
            if (len - i > chunkSize) {
                logDebug("IGMobileSDK", message.substring(i, i + chunkSize));
            } else {
                logDebug("IGMobileSDK", message.substring(i));
            }
            i += chunkSize;
        }
    }

    /**
     * Parses the URL from an intent into an object containing the relevant parameters.
     * <p>
     * The relevant parameters depending on the action may include:
     * <ul>
     * <li>The encrypted message
     * <li>The MAC value
     * <li>The registration password
     * <li>The registration URL
     * <li>The serial number
     * <li>The version
     * </ul>
     * 
     * @param intent
     *           the intent containing the launch URL
     * @return the parsed launch URL
     * @throws IdentityGuardMobileException
     * @see LaunchUrlParams
     */
    public static LaunchUrlParams parseLaunchUrl(Intent intent) throws IdentityGuardMobileException {
        Uri urlUri = intent.getData();
        if (urlUri == null) throw new InvalidLaunchLinkException("The Intent does not contain the URL for the launch link.");

        // get the scheme and action
        final String scheme = urlUri.getScheme();
        final String action = urlUri.getQueryParameter("action");
        if (scheme == null || action == null) {
            throw new InvalidLaunchLinkException("The launch link provided is missing the scheme and/or the action.");
        }
        
        // get the parameters based on the action
        LaunchUrlParams launchUrlParams = null;
        
        if (action.equalsIgnoreCase("activate")) {
            // extract online activation parameters
            // check for missing parameters
            final String registrationPassword = urlUri.getQueryParameter("regpwd");
            final String registrationURL = urlUri.getQueryParameter("regurl");
            String serialNumber = urlUri.getQueryParameter("serialnum");
            if (registrationPassword == null || registrationPassword.trim().isEmpty() || 
                registrationURL == null || registrationURL.trim().isEmpty() || 
                serialNumber == null || serialNumber.trim().isEmpty()) {
                throw new InvalidLaunchLinkException("The launch link provided is missing at least one: "
                        + "registration password, registration URL, or serial number");
            }
            if (registrationPassword.length() < 8) {
                throw new IdentityGuardMobileException("Invalid registration password provided in the activation link: too short.");
            }

            // drop any dashes from the serial number
            if (serialNumber.contains("-")) {
                serialNumber = serialNumber.replace("-", "");
            }
            
            ActivationLaunchUrlParams onlineActivationLinkParams = new ActivationLaunchUrlParams();
            onlineActivationLinkParams.setRegistrationPassword(registrationPassword);
            onlineActivationLinkParams.setRegistrationUrl(registrationURL);
            onlineActivationLinkParams.setSerialNumber(serialNumber);
            launchUrlParams = onlineActivationLinkParams;

        } else if (action.equalsIgnoreCase("trans")) {
            // extract offline transaction parameters
            // check for missing parameters
            String version = urlUri.getQueryParameter("v");
            final String encryptedMessage = urlUri.getQueryParameter("enc");
            final String mac = urlUri.getQueryParameter("mac");
            String serialNumber = urlUri.getQueryParameter("sn");
            if (encryptedMessage == null || encryptedMessage.trim().isEmpty() ||
                mac == null || mac.trim().isEmpty() ||
                serialNumber == null || serialNumber.trim().isEmpty() ||
                version == null || version.trim().isEmpty()) {
                throw new InvalidLaunchLinkException("The launch link provided is missing at least one of: "
                        + "encrypted message, MAC, serial number, or version");
            }

            // drop any dashes from the serial number
            if (serialNumber.contains("-")) {
                serialNumber = serialNumber.replace("-", "");
            }

            OfflineTransactionUrlParams offlineTransactionUrlParams = new OfflineTransactionUrlParams();
            offlineTransactionUrlParams.setEncryptedMessage(encryptedMessage);
            offlineTransactionUrlParams.setMac(mac);
            offlineTransactionUrlParams.setSerialNumber(serialNumber);
            offlineTransactionUrlParams.setVersion(version);
            launchUrlParams = offlineTransactionUrlParams;
            
        } else if (action.equalsIgnoreCase("secactivate")) {
            // get secure activation parameters
            // check for missing parameters
            final String encryptedMessage = urlUri.getQueryParameter("enc");
            final String mac = urlUri.getQueryParameter("mac");
            String version = urlUri.getQueryParameter("v");
            if (encryptedMessage == null || encryptedMessage.trim().isEmpty() ||
                mac == null || mac.trim().isEmpty() ||
                version == null || version.isEmpty()) {
                throw new InvalidLaunchLinkException("The launch link provided is missing at least one of: "
                        + "encrypted message, MAC, or version");
            }

            SecureOfflineActivationUrlParams secureOfflineActivationUrlParams = new SecureOfflineActivationUrlParams();
            secureOfflineActivationUrlParams.setEncryptedMessage(encryptedMessage);
            secureOfflineActivationUrlParams.setMac(mac);
            secureOfflineActivationUrlParams.setVersion(version);
            launchUrlParams = secureOfflineActivationUrlParams;

        } else {
            // action is not one of activate, trans, or secactivate so the
            // LaunchUrlParams for the unknown ACTION (object has scheme and action)
            launchUrlParams = new LaunchUrlParams();
        }
        
        launchUrlParams.setAction(action);
        launchUrlParams.setScheme(scheme);
        
        return launchUrlParams;
    }
    
    /**
     * Parses the notification payload, which should be contained in the intent.
     * 
     * @param intent
     *           the intent containing the notification payload
     * @return the parsed transaction notification parameters
     * @throws IdentityGuardMobileException
     */
    public static TransactionNotificationParams parseTransactionNotification(Intent intent) throws IdentityGuardMobileException {
        // check if the payload of the intent is valid
        BaseBundle notifPayload = intent.getExtras();
        if (notifPayload == null || !notifPayload.containsKey("instanceid") || !notifPayload.containsKey("txnid")) {
            throw new IdentityGuardMobileException("Invalid notification payload provided.");
        }
        
        // check if the payload values are valid
        String txnId = notifPayload.getString("txnid");
        String identityId = notifPayload.getString("instanceid");
        if (txnId == null || txnId.trim().equals("") || identityId == null || identityId.trim().equals("")) {
            throw new IdentityGuardMobileException("Invalid notification payload provided.");
        }
        
        // create the transaction notification object
        TransactionNotificationParams notifParams = new TransactionNotificationParams();
        notifParams.setIdentityId(identityId);
        notifParams.setTransactionId(txnId);
        
        return notifParams;
    }

    /**
     * Sets whether to automatically fall back to an older API version when a certain authenticator 
     * API command fails.
     * 
     * @param automatePlatformApiVersionFallback
     *           true to enable fall back, false to disable it
     */
    public static void setAutoApiVersionFallback(boolean automatePlatformApiVersionFallback) {
        PlatformDelegate.autoApiVersionFallback = automatePlatformApiVersionFallback;
    }

    /**
     * Sets the allowed secure protocols over SSL.
     * 
     * @param allowedSslProtocols
     *           the SSL protocols to allow for connections
     * @throws IllegalArgumentException thrown when an unsupported ssl protocol has been provided
     */
    public static void setAllowedSslProtocols(String[] allowedSslProtocols) throws IllegalArgumentException {
        for (int i=0; i<allowedSslProtocols.length; i++) {
            if (!allowedSslProtocols[i].equalsIgnoreCase(HTTPS_PROTOCOL_SSLV3)
                    && !allowedSslProtocols[i].equalsIgnoreCase(HTTPS_PROTOCOL_TLSv1)
                    && !allowedSslProtocols[i].equalsIgnoreCase(HTTPS_PROTOCOL_TLSv11)
                    && !allowedSslProtocols[i].equalsIgnoreCase(HTTPS_PROTOCOL_TLSv12)) {
                
                throw new IllegalArgumentException("Unsupported SSL/TLS protocol.");
            }
        }
        
        PlatformDelegate.allowedSslProtocols = allowedSslProtocols;
    }

    /**
     * Sets the CommCallback to be used with the Platform SDK.
     * @see CommCallback
     * @param commCallback  the new CommCallback
     */
    public static void setCommCallback(CommCallback commCallback){
      PlatformDelegate.commCallback = commCallback;
    }

    /**
     * Sets the log level to be used to display messages.
     * 
     * @param logLevel
     *           the log level to use
     */
    public static void setLogLevel(int logLevel) {
        PlatformDelegate.logLevel = logLevel;
    }

    /**
     * Sets the application identifier to be used with the Platform SDK.
     * 
     * @param applicationId
     *           the application identifier
     */
    public static void setApplicationId(String applicationId) {
        PlatformDelegate.applicationId = applicationId;
    }
    
    /**
     * Sets the application scheme to be used with the Platform SDK.
     * 
     * @param applicationScheme
     *           the application scheme
     */
    public static void setApplicationScheme(String applicationScheme) {
        PlatformDelegate.applicationScheme = applicationScheme;
    }

    /**
     * Sets the application version to be used with the Platform SDK.
     * 
     * @param applicationVersion
     *           the application version
     */
    public static void setApplicationVersion(String applicationVersion) {
        PlatformDelegate.applicationVersion = applicationVersion;
    }

    /**
     * Sets a flag saying that the logger has been configured.
     */
    public static void setLoggerConfigured() {
        PlatformDelegate.loggerConfigured = true;
    }
}
