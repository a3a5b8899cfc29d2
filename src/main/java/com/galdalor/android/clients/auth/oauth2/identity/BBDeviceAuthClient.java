package com.galdalor.android.clients.auth.oauth2.identity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;
import java.util.Map;

/**
 * Client that contains APIs for device registered authentication.
 * <p>
 * In Backbase, there are 2 way of authentication:
 * <ul>
 * <li>Password Authentication</li>
 * <li>Device Authentication</li>
 * </ul>
 */
@DoNotObfuscate
public interface BBDeviceAuthClient {

    /**
     * This methods allow developers to authenticate using a set of already existing device credentials.
     *
     * @param context        The context of the activity that triggers this method call.
     * @param listener       The {@link BBDeviceAuthClientAuthenticationListener} that will inform the caller about the
     *                       result of this method call.
     * @param deviceId       The device identifier.
     */
    
    void authenticateRegisteredDevice(@NonNull final Context context,
        @NonNull final String deviceId,
        @NonNull final BBDeviceAuthClientAuthenticationListener listener);

    /**
     * Indicates if the device was register or not within this SDK.
     *
     * @param identityAuthenticatorsProvider A {@link BBIdentityAuthenticatorsProvider}.
     * @return {@code true} if there is a device registered with the SDK or {@code false} if not.
     */
    
    default boolean isDeviceRegistered(
        @NonNull final BBIdentityAuthenticatorsProvider identityAuthenticatorsProvider) {
        // A missing device authenticator is logged as an error and counts as not registered; a
        // present one counts only once it holds a device id.
        final BBDeviceAuthenticator deviceAuthenticator = identityAuthenticatorsProvider.getDeviceAuthenticator();
        if (deviceAuthenticator == null) {
            BBLogger.error("BBDeviceAuthClient", "No device authenticator is registered");
            return false;
        }
        return deviceAuthenticator.getDeviceId() != null;
    }

    /**
     * Listener interface for dealing with the result of a {@link BBDeviceAuthClient}'s operations.
     */
    @DoNotObfuscate
    interface BBDeviceAuthClientAuthenticationListener extends PasswordAuthListener {

        /**
         * Called when device authentication failed.
         *
         * @param response {@link Response} instance holding all data regarding the failure.
         */
        void onDeviceAuthenticationFailure(@NonNull final Response response);

        /**
         * Called when device authentication succeeds.
         *
         * @param responseHeaders A map containing headers returned by the Backbase authentication server, as returned
         * by {@link Response#getHeaders()}
         */
        void onDeviceAuthenticationSuccess(@Nullable final Map<String, List<String>> responseHeaders);

        /**
         * These defaults route the generic password callbacks to the device-specific ones, so this
         * listener can be passed wherever a PasswordAuthListener is expected, as the device flow
         * does when it finishes with a token request.
         */
        @Override
        default void onAuthSuccess(@Nullable final Map<String, List<String>> responseHeaders) {
            onDeviceAuthenticationSuccess(responseHeaders);
        }

        /**
         * Every generic auth error reaches the caller as a device authentication failure.
         */
        @Override
        default void onAuthError(@NonNull final Response response) {
            onDeviceAuthenticationFailure(response);
        }
    }
}
