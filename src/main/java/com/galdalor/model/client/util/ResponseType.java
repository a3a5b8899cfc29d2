/*
 * Lists the kinds of response outcome as plain constants with no data.
 */
package com.galdalor.model.client.util;

public enum ResponseType {
    DEFAULT,
    EMPTY,
    FAILED,
    UNAUTHORIZED,
    NO_INTERNET
}
