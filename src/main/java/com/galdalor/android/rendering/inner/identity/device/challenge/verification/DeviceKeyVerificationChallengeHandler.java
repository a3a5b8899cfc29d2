/*
 * Handles the "device-signature" challenge. It parses the challenge list from the response body,
 * takes the nonce and device id from the first entry, and has the device authenticator sign the
 * nonce. It then replays the original request with the signature appended. nonce and deviceId are
 * set in handleChallenge and returned by the delegate passed to startAuthenticator. The signature
 * fields are set in onChallengeSigned and read by the replay delegate. Each validation failure
 * reports a verification error to the listener and returns before the authenticator starts. The
 * replayed body also drops any device_key parameters added by the registration handler.
 */
package com.galdalor.android.rendering.inner.identity.device.challenge.verification;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.challenge.dto.Challenges;
import com.galdalor.android.rendering.inner.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.device.challenge.BBDeviceChallengeHandler;
import com.galdalor.android.rendering.inner.identity.device.challenge.registration.DeviceKeyRegistrationChallengeHandler;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.Locale;

@Deprecated
@TargetApi(Build.VERSION_CODES.M)
@DoNotObfuscate
public class DeviceKeyVerificationChallengeHandler extends BBDeviceChallengeHandler {

    /**
     * Also compared with the first challenge's type, so a response for any other challenge type is
     * rejected.
     */
    public static final String CHALLENGE_TYPE_DEVICE_SIGNATURE = "device-signature";

    /**
     * All four names are appended to the replayed body after the registration key parameters are
     * removed.
     */
    private static final String PARAM_DEVICE_ID = "device_id";
    private static final String PARAM_NONCE = "nonce";
    private static final String PARAM_DEVICE_SIGNATURE = "device_signature";
    private static final String PARAM_DEVICE_SIGNATURE_ALGORITHM = "device_signature_algorithm";

    private BBDeviceAuthenticatorDelegate deviceAuthenticatorDelegate;
    private BBDeviceAuthenticatorListener deviceAuthenticatorListener;
    private RequestStepDelegate replayRequestDelegate;
    /**
     * nonce and deviceId must be assigned before startAuthenticator, because the delegate getters
     * return these fields; the two signature fields are filled later in onChallengeSigned.
     */
    private String nonce;
    private String deviceId;
    private String nonceSignature;
    private String nonceSignatureAlgorithm;

    public DeviceKeyVerificationChallengeHandler(@NonNull Context context,
            @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
        deviceAuthenticatorDelegate = new DeviceAuthenticatorDelegateImpl();
        deviceAuthenticatorListener = new DeviceKeyListener() {
            @Override
            public void onDeviceKeyCreated(@NonNull String publicKey, @NonNull String encodedPublicKeyAlgorithm) {
                // Verification only signs, so a key-creation callback here throws instead of
                // replaying.
                throw new UnsupportedOperationException("No key creation happens at this stage");
            }

            @Override
            public void onChallengeSigned(@NonNull String signature, @NonNull String algorithm) {
                nonceSignature = signature;
                nonceSignatureAlgorithm = algorithm;
                // Both signature fields are stored before the replay because transformBody reads
                // them when it rebuilds the body.
                replayRequest(replayRequestDelegate, replayRequestListener);
            }
        };
        replayRequestDelegate = new ReplayRequestDelegateImpl();
    }

    @Override
    public @NonNull String describe() {
        return "Verify Backbase Identity device key";
    }

    @Override
    public @NonNull String getChallenge() {
        return CHALLENGE_TYPE_DEVICE_SIGNATURE;
    }

    @Override
    public void handleChallenge(@NonNull Request originalRequest, @NonNull Response response) {
        super.handleChallenge(originalRequest, response);
        Challenges challenges;
        try {
            // Malformed JSON is caught and treated as null, so it fails with the same "no
            // challenge" error as a missing or empty list.
            challenges = new Gson().fromJson(response.getStringResponse(),
                    Challenges.class);
        } catch (JsonParseException e) {
            challenges = null;
        }
        if (challenges == null || challenges.getChallenges() == null || challenges.getChallenges().isEmpty()) {
            getListener().onIdentityChallengeFailed(getChallenge(),
                    errorResponse(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR, "Response body does not contain any challenge"));
            return;
        }

        // Only the first entry is examined; any further challenges in the list are ignored.
        String challengeType = challenges.getChallenges().get(0).getChallengeType();
        if (!CHALLENGE_TYPE_DEVICE_SIGNATURE.equals(challengeType)) {
            getListener().onIdentityChallengeFailed(getChallenge(),
                    errorResponse(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR, String.format("Expected challenge is %s. Actual challenge is %s",
                            CHALLENGE_TYPE_DEVICE_SIGNATURE, challengeType)));
            return;
        }

        nonce = challenges.getChallenges().get(0).getNonce();
        // Null and empty nonces both fail here, before any authenticator lookup.
        if (nonce == null || nonce.isEmpty()) {
            getListener().onIdentityChallengeFailed(getChallenge(),
                    errorResponse(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR, "nonce is not valid"));
            return;
        }

        // The provider is queried only after every response check has passed, so a bad response
        // fails without fetching an authenticator.
        deviceAuthenticator = authenticatorProvider.getDeviceAuthenticator();
        if (deviceAuthenticator == null) {
            getListener().onIdentityChallengeFailed(getChallenge(),
                    errorResponse(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR, "No device authenticator is registered"));
            return;
        }

        // Fall back to the authenticator's own device ID when the challenge does not carry one.
        deviceId = challenges.getChallenges().get(0).getDeviceId();
        // Only null triggers the fallback; an empty device id from the challenge is kept as it is.
        if (deviceId == null) {
            deviceId = deviceAuthenticator.getDeviceId();
        }
        // The delegate passed here returns the deviceId and nonce set above, and the listener's
        // onChallengeSigned later triggers the replay.
        startAuthenticator(deviceAuthenticatorDelegate, deviceAuthenticatorListener);
    }

    private class DeviceAuthenticatorDelegateImpl implements BBDeviceAuthenticatorDelegate {
        @Override
        public @NonNull String getDeviceId() {
            return deviceId;
        }

        @Override
        public @NonNull String getChallenge() {
            return nonce;
        }
    }

    private class ReplayRequestDelegateImpl implements RequestStepDelegate {

        @Override
        public @NonNull String transformBody(@NonNull String body) {
            // The greedy ".+" runs up to the last device_key_algorithm entry, so everything from
            // the first "&device_key=" through that algorithm's value is removed;
            // "a=1&device_key=K&device_key_algorithm=EC&device_vendor=X" becomes
            // "a=1&device_vendor=X". A body lacking either name is left unchanged.
            body = body.replaceAll(String.format(Locale.getDefault(), "&%s=.+&%s=[^&]*",
                    DeviceKeyRegistrationChallengeHandler.PARAM_DEVICE_KEY,
                    DeviceKeyRegistrationChallengeHandler.PARAM_DEVICE_KEY_ALGORITHM), "");
            // Continuing the example, the result is
            // "a=1&device_vendor=X&device_id=D&device_signature=S&device_signature_algorithm=A&nonce=N",
            // with each value inserted exactly as stored.
            return String.format(Locale.getDefault(), "%s&%s=%s&%s=%s&%s=%s&%s=%s",
                    body,
                    PARAM_DEVICE_ID, deviceId,
                    PARAM_DEVICE_SIGNATURE, nonceSignature,
                    PARAM_DEVICE_SIGNATURE_ALGORITHM, nonceSignatureAlgorithm,
                    PARAM_NONCE, nonce
            );
        }

        @Override
        public @NonNull Request getRequest() {
            // The replay is built from the request that first received this challenge.
            return getOriginalRequest();
        }
    }
}
