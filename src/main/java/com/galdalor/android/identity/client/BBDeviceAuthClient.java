package com.galdalor.android.identity.client;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;
import java.util.Map;

/**
 * A client for authenticating with a registered device.
 * <p>
 * This is A client for authenticating with a registered device
 * as part of the device authentication process.
 * <p>
 */
@DoNotObfuscate
public interface BBDeviceAuthClient {

    /**
     * Authenticates a device with the given device ID.
     * <p>
     * Success or failure of device authentication will be reported by calling
     * {@link BBDeviceAuthClientAuthenticationListener#onDeviceAuthenticationSuccess}
     * or {@link BBDeviceAuthClientAuthenticationListener#onDeviceAuthenticationFailure}
     * respectively.
     * </p>
     *
     * @param context        The Android context that is starting the login transaction.
     *                       This is typically the login Activity. The object held in this
     *                       field should be released by the caller of this interface when
     *                       the login task is no longer needed to prevent memory leaks.
     * @param deviceId       The ID associated with the device.
     * @param deviceAuthClientListener The listener which is called back when the login
     *                       operation has completed.
     */
    void authenticateRegisteredDevice(
            @NonNull Context context,
            @NonNull String deviceId,
            @NonNull BBDeviceAuthClient.BBDeviceAuthClientAuthenticationListener deviceAuthClientListener);

    /**
     * Returns true if a device has been registered and, therefore, this device should be authenticated as
     * well when a regular username one is performed. This is a convenience method to implement the business logic
     * of which authentication type to use.
     *
     * @param authenticatorsProvider an object of type {@link BBIdentityAuthenticatorsProvider} which contains a device authenticator
     *                               which stores the device ID just if it was registered
     * @return boolean               whether the user has registered his device or not
     */
    default boolean isDeviceRegistered(@NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider) {
        // A device counts as registered only if the provider's device authenticator holds a
        // non-null device ID. No network call is made.
        BBDeviceAuthenticator deviceAuthenticator = authenticatorsProvider.getDeviceAuthenticator();
        // A missing device authenticator is treated as "not registered" and is logged rather than
        // thrown, so callers fall back to plain username login.
        if (deviceAuthenticator == null) {
            BBLogger.error(BBDeviceAuthClient.class.getSimpleName(), "No device authenticator is registered");
            return false;
        }
        return deviceAuthenticator.getDeviceId() != null;
    }

    /**
     * Listener notified by {@link BBDeviceAuthClient#authenticateRegisteredDevice(Context, String, BBDeviceAuthClientAuthenticationListener)}
     */
    @DoNotObfuscate
    interface BBDeviceAuthClientAuthenticationListener extends PasswordAuthListener {

        /**
         * Device authentication succeeded with extra client data.
         *
         * @param headers The headers of the successful response
         */
        void onDeviceAuthenticationSuccess(@Nullable Map<String, List<String>> headers);

        /**
         * Device authentication failure notification with error message.
         *
         * @param response The error response of device authentication
         */
        void onDeviceAuthenticationFailure(@NonNull Response response);

        /**
         * {@inheritDoc}
         */
        @Override
        default void onAuthSuccess(@Nullable Map<String, List<String>> headers) {
            // Bridges the generic PasswordAuthListener callback to the device-specific one, so
            // implementers only write the device methods. Overriding onAuthSuccess bypasses
            // onDeviceAuthenticationSuccess.
            onDeviceAuthenticationSuccess(headers);

        }

        /**
         * {@inheritDoc}
         */
        @Override
        default void onAuthError(@NonNull Response response) {
            // Same bridge for errors. Overriding onAuthError bypasses
            // onDeviceAuthenticationFailure.
            onDeviceAuthenticationFailure(response);
        }
    }
}
