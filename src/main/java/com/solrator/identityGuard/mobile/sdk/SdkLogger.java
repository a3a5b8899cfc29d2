package com.solrator.identityGuard.mobile.sdk;

import android.util.Log;

import org.apache.log4j.Logger;

/**
 * Logging helper for the SDK. Messages go to the configured log4j logger; info messages fall back to
 * the device's system log when no logger has been configured.
 */
public abstract class SdkLogger {

    private final static Logger logger = Logger.getLogger("IGMobileSDK");
    private static String logTag;
    private static String logMessage;

    public static void info(String tag, String msg) {
        setTagAndMessage(tag, msg);
        if (PlatformDelegate.hasLoggerBeenConfigured()) {
            logger.info(logTag + ":  " + logMessage);
        }
        else {
            Log.i(logTag, logMessage);
        }

    }

    private static void setTagAndMessage(String tag, String message) {
        //setup essential things before logging
        if (tag == null) {
            tag = "IGMobileSDK";
        }
        else if (tag.length() > 23) {
            //android has a limit on tag length of 23.  If we exceed that, simply truncate.
            tag = tag.substring(0, 22); //keep the first 22 characters
        }
        logTag = tag;
        if (message == null)
            logMessage = "";
        else
            logMessage = message;

    }

    /**
     * Log an error with an optional <code>Throwable</code> exception.
     * Nothing is logged unless the host app has configured the logger.
     *
     * @param tag String to put into the device log to indicate the context, such as the function this call is made called from.
     * @param message String to write into the device log.
     * @param e Optional <code>Throwable</code>.  This is the exception that caused the error.
     */
    public static void error (String tag, String message, Throwable e) {

        setTagAndMessage(tag, message);
        if (PlatformDelegate.hasLoggerBeenConfigured()) {

            // Prepend the message with the tag so it's apparent where the message came from.
            if ( e == null ) {
                logger.error(logTag + ":  " + logMessage);
            } else {
                logger.error(logTag + ":  " + logMessage, e);
            }
        }
    }

    /**
     * Log a warning with an optional <code>Throwable</code> exception.
     * Nothing is logged unless the host app has configured the logger.
     *
     * @param tag String to put into the device log to indicate the context, such as the function this call is made called from.
     * @param message String to write into the device log.
     * @param e Optional <code>Throwable</code>.  This is the exception to use to follow the warning.
     */
    public static void warn (String tag, String message, Throwable e) {

        setTagAndMessage(tag, message);
        if (PlatformDelegate.hasLoggerBeenConfigured()) {

            if ( e == null ) {
                logger.warn(logTag + ":  " + logMessage);
            } else {
                logger.warn(logTag + ":  " + logMessage, e);
            }
        }
    }


}
