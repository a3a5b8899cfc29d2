package com.galdalor.android.core.errorhandling;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Library error codes carried by error {@code Response} objects (see
 * {@code Response(String, ErrorCodes)}). Apart from {@link #SSL_CERTIFICATE_VIOLATION}, which uses
 * the non-standard HTTP status 495, the codes are negative so they never collide with an HTTP
 * status code. {@link #UNKNOWN_ERROR} equals {@code Response.UNKNOWN_ERROR_CODE} and
 * {@link #NO_INTERNET} has the same value as the app's
 * {@code ResponseCodes.NO_INTERNET}.
 */
@DoNotObfuscate
public enum ErrorCodes {

    UNKNOWN_ERROR(-1),
    NO_INTERNET(-10000),
    CANNOT_PARSE(-10001),
    INVALID_PARAMETERS(-10002),
    INVALID_CONFIGURATION(-10003),
    INVALID_MODEL(-10004),
    INVALID_VERSION(-10005),
    REQUEST_CANCELLED(-10006),
    GENERAL_TARGETING_ERROR(-10007),
    URL_NOT_IN_WHITELIST(-10008),
    WEBVIEW_REQUEST_BLOCKED(-10009),
    HASH_MISMATCH(-10010),
    SECURITY_BREACH_METHOD_HOOKING_DETECTED(-10100),
    SECURITY_BREACH_ACTIVITY_HIJACKING(-10101),
    SECURITY_BREACH_MISSING_NATIVE_MODULE(-10102),
    SECURITY_BREACH_ZIP_PATH_TRAVERSAL(-10103),
    SSL_CERTIFICATE_VIOLATION(495);

    private final int code;

    ErrorCodes(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
