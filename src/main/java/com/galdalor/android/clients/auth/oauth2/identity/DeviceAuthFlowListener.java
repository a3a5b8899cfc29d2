/*
 * Turns the outcome of a FIDO UAF authentication flow into a token request. On completion it takes
 * the X-Fido-Token response header and calls BBIdentityAuthClient.authenticateWithDevice with it.
 * On any flow error it reports a device-authentication failure to the caller's listener.
 */
package com.galdalor.android.clients.auth.oauth2.identity;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceAuthFlowListener implements BBIdentityFlowHandlerListener {

    private BBIdentityAuthClient client;

    @NonNull
    private String deviceId;

    @NonNull
    private BBDeviceAuthClient.BBDeviceAuthClientAuthenticationListener listener;

    public DeviceAuthFlowListener(final BBIdentityAuthClient client,
        @NonNull final String deviceId,
        @NonNull final BBDeviceAuthClient.BBDeviceAuthClientAuthenticationListener listener) {
        this.client = client;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    @Override
    public void onIdentityFlowCompleted(final @NonNull Response response) {
        // Only the first header value is used. A missing or empty list becomes a code-0 failure,
        // and no token request is made.
        List<String> values = response.getHeaders().get("X-Fido-Token");
        if (values == null || values.isEmpty()) {
            final Response tokenNotPresentOnSuccessError =
                new Response(0, "Fido Token was not present at the end of authentication");
            listener.onDeviceAuthenticationFailure(tokenNotPresentOnSuccessError);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("X-Fido-Token", values.get(0));

            // The device id serves as the username, with an empty password. performDeviceAuth is
            // false, so no device_id or acr_values are added, and the FIDO token travels as an
            // extra body parameter. The caller's listener fits here through its default
            // onAuthSuccess/onAuthError bridges.
            client.authenticateWithDevice(deviceId.toCharArray(), "".toCharArray(),
                false, headers, null, listener);
        }
    }

    @Override
    public void onIdentityFlowError(@NonNull final Response response) {
        listener.onDeviceAuthenticationFailure(response);
    }
}
