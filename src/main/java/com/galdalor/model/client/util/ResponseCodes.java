/*
 * Pairs each named response status with a fixed integer code. NO_INTERNET carries a negative code
 * outside the HTTP status range.
 */
package com.galdalor.model.client.util;

public enum ResponseCodes {

    SUCCESS(200),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    METHOD_NOT_ALLOWED(405),
    ERROR(500),
    NO_INTERNET(-10000);

    ResponseCodes(int code) {
        this.code = code;
    }

    private final int code;

    public final int getCode() {
        return this.code;
    }
}
