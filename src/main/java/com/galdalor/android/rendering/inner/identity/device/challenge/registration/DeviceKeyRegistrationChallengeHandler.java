/*
 * Handles the "device-key" identity challenge: it asks the device authenticator to create a key,
 * then replays the original request with the public key, its algorithm and device details appended
 * as form parameters. handleChallenge fetches the authenticator from the provider and fails with a
 * registration error if there is none; otherwise it passes a delegate and a listener to
 * startAuthenticator. When onDeviceKeyCreated fires, the listener stores the key and algorithm in
 * fields and triggers the replay. The replay delegate reads those fields while rebuilding the
 * body, so they must be set before replayRequest runs.
 */
package com.galdalor.android.rendering.inner.identity.device.challenge.registration;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.device.challenge.BBDeviceChallengeHandler;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

@Deprecated
@TargetApi(Build.VERSION_CODES.M)
@DoNotObfuscate
public class DeviceKeyRegistrationChallengeHandler extends BBDeviceChallengeHandler {

    /**
     * Returned by getChallenge, and also used as the log tag when the replay body cannot be built.
     */
    public static final String CHALLENGE_TYPE_DEVICE_KEY = "device-key";

    public static final String PARAM_DEVICE_VENDOR = "device_vendor";
    public static final String PARAM_DEVICE_MODEL = "device_model";
    public static final String PARAM_DEVICE_FRIENDLY_NAME = "device_friendly_name";
    /**
     * Public so the verification handler can remove these two parameters from a body that a
     * registration replay has already extended.
     */
    public static final String PARAM_DEVICE_KEY = "device_key";
    public static final String PARAM_DEVICE_KEY_ALGORITHM = "device_key_algorithm";

    private BBDeviceAuthenticatorDelegate deviceAuthenticatorDelegate;
    private BBDeviceAuthenticatorListener deviceAuthenticatorListener;
    private RequestStepDelegate replayRequestDelegate;
    /**
     * Set only in onDeviceKeyCreated and read in transformBody; null until a key has been created.
     */
    private String devicePublicKey;
    private String devicePublicKeyAlgorithm;

    public DeviceKeyRegistrationChallengeHandler(@NonNull Context context,
            @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
        deviceAuthenticatorDelegate = new DeviceAuthenticatorDelegateImpl();
        // The callback reads replayRequestDelegate when it fires, not when it is created, so that
        // field is assigned in time below; the key is only created after handleChallenge calls
        // startAuthenticator.
        deviceAuthenticatorListener = new DeviceKeyListener() {
            @Override
            public void onDeviceKeyCreated(@NonNull String publicKey, @NonNull String encodedPublicKeyAlgorithm) {
                devicePublicKey = publicKey;
                devicePublicKeyAlgorithm = encodedPublicKeyAlgorithm;
                replayRequest(replayRequestDelegate, replayRequestListener);
            }

            @Override
            public void onChallengeSigned(@NonNull String signature, @NonNull String algorithm) {
                // This handler only creates keys, so a signing callback here throws instead of
                // replaying.
                throw new UnsupportedOperationException("No challenge signing happens at this stage");
            }
        };
        replayRequestDelegate = new ReplayRequestDelegateImpl();
    }

    @Override
    public @NonNull String describe() {
        return "Generate Backbase Identity device key";
    }

    @Override
    public @NonNull String getChallenge() {
        return CHALLENGE_TYPE_DEVICE_KEY;
    }

    @Override
    public void handleChallenge(@NonNull Request originalRequest, @NonNull Response response) {
        super.handleChallenge(originalRequest, response);
        deviceAuthenticator = authenticatorProvider.getDeviceAuthenticator();
        if (deviceAuthenticator == null) {
            getListener().onIdentityChallengeFailed(getChallenge(),
                    errorResponse(BBIdentityErrorCodes.DEVICE_KEY_REGISTRATION_ERROR, "No device authenticator is registered"));
            return;
        }

        startAuthenticator(deviceAuthenticatorDelegate, deviceAuthenticatorListener);
    }

    private @NonNull String getDeviceName() {
        // Both settings are read up front, and the first non-empty one wins in this order: device
        // name, then Bluetooth name, then Build.MODEL, which is used without an emptiness check.
        String deviceName = android.provider.Settings.Global.getString(context.getContentResolver(), "device_name");
        String bluetoothName = android.provider.Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        if (deviceName != null && deviceName.length() > 0) {
            return deviceName;
        } else if (bluetoothName != null && bluetoothName.length() > 0) {
            return bluetoothName;
        }
        return Build.MODEL;
    }

    private class DeviceAuthenticatorDelegateImpl implements BBDeviceAuthenticatorDelegate {
        @Override
        public @NonNull String getDeviceId() {
            return null;
        }

        @Override
        public @NonNull String getChallenge() {
            return null;
        }
    }

    private class ReplayRequestDelegateImpl implements RequestStepDelegate {

        @Override
        public @NonNull String transformBody(@NonNull String body) {
            try {
                // Vendor, model and friendly name are URL-encoded as UTF-8 (a model of "Pixel 7"
                // becomes "Pixel+7"), while the key and algorithm are inserted exactly as stored;
                // for a body "user=a", the result starts "user=a&device_key=...".
                return String.format(Locale.getDefault(), "%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s", body,
                        PARAM_DEVICE_KEY, devicePublicKey,
                        PARAM_DEVICE_KEY_ALGORITHM, devicePublicKeyAlgorithm,
                        PARAM_DEVICE_VENDOR, URLEncoder.encode(Build.MANUFACTURER, "utf-8"),
                        PARAM_DEVICE_MODEL, URLEncoder.encode(Build.MODEL, "utf-8"),
                        PARAM_DEVICE_FRIENDLY_NAME, URLEncoder.encode(getDeviceName(), "utf-8")
                );
            } catch (UnsupportedEncodingException e) {
                BBLogger.error(CHALLENGE_TYPE_DEVICE_KEY, e, "Could not build challenge response");
            }
            // Reached only when encoding throws; after the error is logged, an empty string is
            // returned instead of the original body.
            return "";
        }

        @Override
        public @NonNull Request getRequest() {
            // The replay is built from the request that first received this challenge.
            return getOriginalRequest();
        }
    }

}
