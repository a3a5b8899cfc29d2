package com.galdalor.android.utils.net.request;

import com.galdalor.android.core.utils.BBLogger;

/**
 * <b>In</b> :
 * <p>GET, POST, HEAD, DELETE, PUT, PATCH, OPTIONS, TRACE, CONNECT</p>
 * <b>Out</b> :
 * <p>All values of the enum type</p>
 */

public enum RequestMethods {
    POST,
    GET,
    HEAD,
    DELETE,
    PUT,
    PATCH, OPTIONS, TRACE, CONNECT;


    /**
     * valueOf is case-sensitive, so "get" is rejected. A null name is also rethrown as
     * IllegalArgumentException.
     */
    public static RequestMethods getRequestMethod(String methodType) {
        try {
            return valueOf(methodType);
        } catch (Exception error) {
            BBLogger.debug("Request Methods:", error, "Request Method not valid: " + methodType);
            throw new IllegalArgumentException("Request Method not valid: " + methodType);
        }
    }
}
