/*
 * Events that can request biometrics; the factory returns null for OTP.
 */
package com.galdalor.model.util.crypto.biometric;

public enum BiometricParamsType {

    REGISTER,
    LOGIN,
    STANDING_ORDER,
    PAYMENT,
    CHANGE_BIOMETRIC,
    EDIT_PROFILE_DATA,
    OTP
}
