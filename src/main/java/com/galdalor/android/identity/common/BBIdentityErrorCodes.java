/*
 * Integer error codes reported by the identity flows, grouped by area in blocks of a thousand:
 * FIDO, device key, authenticator, challenge handler, OTP, biometric, passcode, required actions
 * and input required, with UNKNOWN_ERROR as the catch-all. The constants are not declared in
 * numeric order, so check every block before adding a new value.
 */
package com.galdalor.android.identity.common;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public final class BBIdentityErrorCodes {

    /**
     * The private constructor stops the class from being instantiated, so it only serves as a
     * holder for constants.
     */
    private BBIdentityErrorCodes() {
    }

    public static final int FIDO_TRUSTED_FACETS_ERROR = 1000;
    public static final int FIDO_CANNOT_SATISFY_POLICIES_ERROR = 1001;
    public static final int FIDO_AUTHENTICATION_ERROR = 1002;
    public static final int FIDO_REGISTRATION_ERROR = 1003;
    public static final int DEVICE_KEY_REGISTRATION_ERROR = 2000;
    public static final int DEVICE_KEY_VERIFICATION_ERROR = 2001;
    public static final int OTP_CHOICE_ERROR = 5000;
    public static final int OTP_VERIFICATION_ERROR = 5001;
    public static final int OTP_NOT_CORRECT_ERROR = 5002;
    public static final int OTP_METHOD_CHOICE_ERROR = 5003;
    /**
     * The passcode block starts at 7001, and no 7000 code is declared here.
     */
    public static final int PASSCODE_CHANGE_ERROR = 7001;
    public static final int AUTHENTICATOR_INTERNAL_FAILURE = 3000;
    public static final int AUTHENTICATOR_CANCELLED_BY_USER = 3001;
    public static final int AUTHENTICATOR_USAGE_DENIED_BY_USER = 3002;
    public static final int AUTHENTICATOR_NOT_FOUND = 3003;
    public static final int AUTHENTICATOR_KEY_INVALIDATED = 3004;
    /**
     * ChallengeFlowManager reports this code when no class is registered for a challenge type, or
     * when the registered class cannot be instantiated.
     */
    public static final int CHALLENGE_HANDLER_NOT_FOUND = 4000;
    public static final int INPUT_REQUIRED_MALFORMED_CHALLENGE = 9000;
    public static final int INPUT_REQUIRED_COULD_NOT_SAVE_FIELDS = 9001;
    public static final int REQUIRED_ACTIONS_MALFORMED_CHALLENGE = 8000;
    public static final int REQUIRED_ACTIONS_COULD_NOT_FETCH_TERMS_AND_CONDITIONS = 8001;
    public static final int REQUIRED_ACTIONS_COULD_NOT_SAVE_TERMS_AND_CONDITIONS = 8002;
    public static final int REQUIRED_ACTIONS_USER_DECLINED_TERMS_AND_CONDITIONS = 8003;
    public static final int REQUIRED_ACTIONS_COULD_NOT_SAVE_NEW_PASSWORD = 8004;
    /**
     * BBIdentityChallengeHandler.finishChallenge uses this when a handler never set a response.
     * ChallengeFlowManager uses it when an error lacks the challenge_types header.
     */
    public static final int UNKNOWN_ERROR = 10000;

    public static final int BIOMETRIC_OPERATION_FAILED = 6000;
    public static final int BIOMETRIC_OPERATION_LOCKOUT = 6001;

}
