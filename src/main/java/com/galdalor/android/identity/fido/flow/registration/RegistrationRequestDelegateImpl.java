/*
 * Supplies the registration request step with the handler's username, device id and extra HTTP
 * headers. The only header is X-Registration-Token, taken from the handler's displayName and added
 * only when that value is non-null, so the map may be empty.
 */
package com.galdalor.android.identity.fido.flow.registration;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationRequestDelegate;

import java.util.HashMap;
import java.util.Map;

public final class RegistrationRequestDelegateImpl implements RegistrationRequestDelegate {

    private FidoRegistrationFlowHandler handler;

    public RegistrationRequestDelegateImpl(FidoRegistrationFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    @NonNull
    public final Map<String, String> getHeaders() {
        // A fresh map is built on each call, and RegistrationResponseDelegateImpl reuses this
        // method so the response step sends the same headers.
        HashMap<String, String> headers = new HashMap<>();
        if (handler.displayName != null) {
            headers.put("X-Registration-Token", handler.displayName);
        }
        return headers;
    }

    @Override
    @NonNull
    public final String getUsername() {
        return handler.username;
    }

    @Override
    @NonNull
    public final String getDeviceId() {
        return handler.deviceId;
    }
}
