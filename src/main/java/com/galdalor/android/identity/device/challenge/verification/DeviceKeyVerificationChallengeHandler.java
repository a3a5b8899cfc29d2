/*
 * Answers a "device-signature" challenge by signing a server nonce with an existing device key.
 * handleChallenge parses the challenge body and checks the first challenge's type and nonce. It
 * then resolves the device authenticator and the device ID, and starts the authenticator with a
 * delegate that hands it both. When the challenge is signed, the listener stores the signature and
 * replays the original request with a rewritten body. Every failure path reports
 * DEVICE_KEY_VERIFICATION_ERROR to the listener and returns.
 */
package com.galdalor.android.identity.device.challenge.verification;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.common.challenge.dto.Challenges;
import com.galdalor.android.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.identity.device.BBDeviceAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorListener;
import com.galdalor.android.identity.device.challenge.AuthenticatorChallengeHandler;
import com.galdalor.android.identity.device.challenge.ChallengeAuthenticatorListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.Locale;

@TargetApi(Build.VERSION_CODES.M)
@DoNotObfuscate
public class DeviceKeyVerificationChallengeHandler extends AuthenticatorChallengeHandler {

    /**
     * Compared with the type of the first challenge in the response, and matches the literal that
     * getChallenge returns.
     */
    public static final String CHALLENGE_TYPE_DEVICE_SIGNATURE = "device-signature";

    /**
     * Form parameter names for transformBody: the first two are removed from the replayed body and
     * the other four are appended.
     */
    private static final String PARAM_DEVICE_KEY = "device_key";
    private static final String PARAM_DEVICE_KEY_ALGORITHM = "device_key_algorithm";
    private static final String PARAM_DEVICE_ID = "device_id";
    private static final String PARAM_NONCE = "nonce";
    private static final String PARAM_DEVICE_SIGNATURE = "device_signature";
    private static final String PARAM_DEVICE_SIGNATURE_ALGORITHM = "device_signature_algorithm";

    /**
     * Filled by handleChallenge and onChallengeSigned, and read later by the delegate and by
     * transformBody, so they must be set before the authenticator starts and before the replay.
     */
    private String deviceId;
    private String nonce;
    private String nonceSignature;
    private String nonceSignatureAlgorithm;
    /**
     * Passes the authenticator the nonce to sign and the device ID whose key signs it, both read
     * from the fields at call time.
     */
    private BBDeviceAuthenticatorDelegate deviceAuthenticatorDelegate = new BBDeviceAuthenticatorDelegate() {
        @NonNull
        @Override
        public String getChallenge() {
            return nonce;
        }

        @NonNull
        @Override
        public String getDeviceId() {
            return deviceId;
        }
    };

    /**
     * Only signing is expected at this step, so a key-creation callback throws
     * UnsupportedOperationException.
     */
    private BBDeviceAuthenticatorListener deviceAuthenticatorListener = new ChallengeAuthenticatorListener(this) {
        @Override
        public void onDeviceKeyCreated(@NonNull String deviceId, @NonNull String publicKey) {
            throw new UnsupportedOperationException("No key creation happens at this stage");
        }

        @Override
        public void onChallengeSigned(@NonNull String nonceSignature, @NonNull String nonceSignatureAlgorithm) {
            // Both values are stored before the replay because transformBody reads them while
            // building the new body.
            DeviceKeyVerificationChallengeHandler.this.nonceSignature = nonceSignature;
            DeviceKeyVerificationChallengeHandler.this.nonceSignatureAlgorithm = nonceSignatureAlgorithm;
            replayRequest(replayRequestDelegate, replayRequestListener);
        }
    };

    public DeviceKeyVerificationChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    @NonNull
    @Override
    public String describe() {
        return "Verify Backbase Identity device key";
    }

    @NonNull
    @Override
    public String getChallenge() {
        return "device-signature";
    }

    @Override
    public void handleChallenge(@NonNull Request originalRequest, @NonNull Response challengeResponse) {

        super.handleChallenge(originalRequest, challengeResponse);

        Challenges challengesResponse;
        try {
            // A JsonParseException becomes null, and Gson also returns null for an empty body, so
            // both cases end in the "no challenge" failure below.
            challengesResponse = new Gson().fromJson(challengeResponse.getStringResponse(), Challenges.class);
        } catch (JsonParseException e) {
            challengesResponse = null;
        }
        if (challengesResponse == null || challengesResponse.getChallenges() == null ||
                challengesResponse.getChallenges().isEmpty()) {
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR,
                    "Response body does not contain any challenge"));
            return;
        }

        // Only the first challenge in the list is examined, and any others are ignored.
        String otpChallengeType = challengesResponse.getChallenges().get(0).getChallengeType();
        if (!DeviceKeyVerificationChallengeHandler.CHALLENGE_TYPE_DEVICE_SIGNATURE.equals(otpChallengeType)) {
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR,
                    String.format("Expected challenge is %s. Actual challenge is %s", DeviceKeyVerificationChallengeHandler.CHALLENGE_TYPE_DEVICE_SIGNATURE, otpChallengeType)));
            return;
        }

        nonce = challengesResponse.getChallenges().get(0).getNonce();
        // A null or empty nonce fails because there would be nothing to sign.
        if (nonce == null || nonce.isEmpty()) {
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR,
                    "nonce is not valid"));
            return;
        }

        deviceAuthenticator = authenticatorProvider.getDeviceAuthenticator();
        if (deviceAuthenticator == null) {
            // User did not set that authenticator
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR,
                    "No device authenticator is registered"));
            return;
        }

        // A device ID sent with the challenge takes precedence, and the authenticator's own ID is
        // used only when it is null, so an empty string is kept.
        deviceId = challengesResponse.getChallenges().get(0).getDeviceId();
        if (deviceId == null) {
            deviceId = deviceAuthenticator.getDeviceId();
        }
        // start the device authenticator
        startAuthenticator(deviceAuthenticatorDelegate, deviceAuthenticatorListener);
    }

    /**
     * Used by onChallengeSigned to replay the original request with a rewritten body.
     */
    private RequestStepDelegate replayRequestDelegate = new RequestStepDelegate() {

        @NonNull
        @Override
        public Request buildRequest() {
            return getOriginalRequest();
        }

        @NonNull
        @Override
        public String transformBody(@NonNull String originalBody) {
            // Removes the span from "&device_key=" through the value of "&device_key_algorithm",
            // so "a=1&device_key=K&device_key_algorithm=EC&b=2" becomes "a=1&b=2". A body that
            // lacks either parameter stays unchanged.
            String authenticationBodyWithoutPublicKey = originalBody.replaceAll(
                String.format(Locale.getDefault(),
                        "&%s=.+&%s=[^&]*", PARAM_DEVICE_KEY,
                        PARAM_DEVICE_KEY_ALGORITHM), "");

            // Continuing the example with ID D, signature S, algorithm A and nonce N, the result
            // is "a=1&b=2&device_id=D&device_signature=S&device_signature_algorithm=A&nonce=N".
            return String.format(Locale.getDefault(), "%s&%s=%s&%s=%s&%s=%s&%s=%s",
                authenticationBodyWithoutPublicKey,
                PARAM_DEVICE_ID, deviceId,
                PARAM_DEVICE_SIGNATURE, nonceSignature,
                PARAM_DEVICE_SIGNATURE_ALGORITHM,nonceSignatureAlgorithm,
                PARAM_NONCE, nonce);
        }
    };
}
