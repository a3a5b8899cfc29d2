/*
 * Reasons the unauthorized resolver can record when it sends the user to enrollment.
 */
package com.galdalor.model.error;

public enum UnauthorizedType {
    REMOVE_BIOMETRIC,
    CANCEL_BIOMETRIC,
    TOO_MORE_ATTEMPT,
    SETUP_BIOMETRIC,
    FORCE_LOGOUT,
    NONE
}
