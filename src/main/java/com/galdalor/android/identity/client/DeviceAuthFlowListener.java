/*
 * Connects the end of a device authentication flow to a token request. When the flow completes,
 * the first X-Fido-Token header value is sent through the client as a password login, with the
 * device ID as username and an empty password. A missing token, or any flow error, is reported to
 * the device listener as a failure.
 */
package com.galdalor.android.identity.client;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.List;

public final class DeviceAuthFlowListener implements BBIdentityFlowHandlerListener {
    private BBIdentityAuthClient client;
    @NonNull
    private String deviceId;
    @NonNull
    private BBDeviceAuthClient.BBDeviceAuthClientAuthenticationListener listener;

    public DeviceAuthFlowListener(BBIdentityAuthClient client, @NonNull String deviceId, @NonNull BBDeviceAuthClient.BBDeviceAuthClientAuthenticationListener listener) {
        this.client = client;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    @Override
    public final void onIdentityFlowCompleted(@NonNull Response response) {
        List<String> fidoTokenList = response.getHeaders().get("X-Fido-Token");

        // A null or empty header list counts as failure, and only the first value is forwarded.
        if (fidoTokenList != null && !fidoTokenList.isEmpty()) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-Fido-Token", fidoTokenList.get(0));
            // With the flag false, no acr_values or device_id params are added, since the token
            // header is sent instead. Null params let authenticateWithDeviceId create its own map.
            client.authenticateWithDeviceId(deviceId.toCharArray(), "".toCharArray(), false, headers, null, listener);
        } else {
            Response errorResponse = new Response(0, "Fido Token was not present at the end of authentication");
            listener.onDeviceAuthenticationFailure(errorResponse);
        }
    }

    @Override
    public final void onIdentityFlowError(@NonNull Response response) {
        listener.onDeviceAuthenticationFailure(response);
    }
}
