package com.galdalor.android.core.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Central logger of the library. Messages are written through {@link android.util.Log} when the
 * current {@link LogLevel} allows them.
 */
@DoNotObfuscate
public final class BBLogger {

    /**
     * Log levels, from the most restrictive to the most verbose. The order must match
     * {@code Backbase.LogLevel}, because {@code Backbase.setLogLevel} converts by ordinal.
     */
    @DoNotObfuscate
    public enum LogLevel {
        NONE,
        ERROR,
        WARN,
        INFO,
        DEBUG
    }

    private static final String DEFAULT_TAG = "Backbase";

    // DEBUG by default, so Backbase initialization applies the configured level.
    private static volatile LogLevel logLevel = LogLevel.DEBUG;

    private BBLogger() {
    }

    @NonNull
    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(@Nullable LogLevel level) {
        logLevel = level == null ? LogLevel.NONE : level;
    }

    private static boolean isLoggable(@NonNull LogLevel level) {
        return logLevel != LogLevel.NONE && logLevel.ordinal() >= level.ordinal();
    }

    @NonNull
    private static String tag(@Nullable String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    @NonNull
    private static String message(@Nullable String msg) {
        return msg == null ? "null" : msg;
    }

    // DEBUG

    public static void debug(@Nullable String tag, @Nullable String msg) {
        if (isLoggable(LogLevel.DEBUG)) {
            Log.d(tag(tag), message(msg));
        }
    }

    public static void debug(@Nullable String tag, @Nullable Throwable throwable) {
        if (isLoggable(LogLevel.DEBUG)) {
            Log.d(tag(tag), throwable == null ? "null" : throwable.toString(), throwable);
        }
    }

    public static void debug(@Nullable String tag, @Nullable String msg, @Nullable Throwable throwable) {
        if (isLoggable(LogLevel.DEBUG)) {
            Log.d(tag(tag), message(msg), throwable);
        }
    }

    /**
     * Same as {@link #debug(String, String, Throwable)} with the throwable before the message.
     */
    public static void debug(@Nullable String tag, @Nullable Throwable throwable, @Nullable String msg) {
        debug(tag, msg, throwable);
    }

    // INFO

    public static void info(@Nullable String tag, @Nullable String msg) {
        if (isLoggable(LogLevel.INFO)) {
            Log.i(tag(tag), message(msg));
        }
    }

    public static void info(@Nullable String tag, @Nullable Throwable throwable) {
        if (isLoggable(LogLevel.INFO)) {
            Log.i(tag(tag), throwable == null ? "null" : throwable.toString(), throwable);
        }
    }

    public static void info(@Nullable String tag, @Nullable String msg, @Nullable Throwable throwable) {
        if (isLoggable(LogLevel.INFO)) {
            Log.i(tag(tag), message(msg), throwable);
        }
    }

    /**
     * Same as {@link #info(String, String, Throwable)} with the throwable before the message.
     */
    public static void info(@Nullable String tag, @Nullable Throwable throwable, @Nullable String msg) {
        info(tag, msg, throwable);
    }

    // WARN

    public static void warning(@Nullable String tag, @Nullable String msg) {
        if (isLoggable(LogLevel.WARN)) {
            Log.w(tag(tag), message(msg));
        }
    }

    public static void warning(@Nullable String tag, @Nullable Throwable throwable) {
        if (isLoggable(LogLevel.WARN)) {
            Log.w(tag(tag), throwable);
        }
    }

    public static void warning(@Nullable String tag, @Nullable String msg, @Nullable Throwable throwable) {
        if (isLoggable(LogLevel.WARN)) {
            Log.w(tag(tag), message(msg), throwable);
        }
    }

    /**
     * Same as {@link #warning(String, String, Throwable)} with the throwable before the message.
     */
    public static void warning(@Nullable String tag, @Nullable Throwable throwable, @Nullable String msg) {
        warning(tag, msg, throwable);
    }

    // ERROR

    public static void error(@Nullable String tag, @Nullable String msg) {
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(tag(tag), message(msg));
        }
    }

    public static void error(@Nullable String tag, @Nullable Throwable throwable) {
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(tag(tag), throwable == null ? "null" : throwable.toString(), throwable);
        }
    }

    public static void error(@Nullable String tag, @Nullable String msg, @Nullable Throwable throwable) {
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(tag(tag), message(msg), throwable);
        }
    }

    /**
     * Same as {@link #error(String, String, Throwable)} with the throwable before the message.
     */
    public static void error(@Nullable String tag, @Nullable Throwable throwable, @Nullable String msg) {
        error(tag, msg, throwable);
    }
}
