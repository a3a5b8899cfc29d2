/*
 * Supplies the request step with the extra HTTP headers, username and device id it sends to the
 * server.
 */
package com.galdalor.android.identity.fido.flow.registration.uaf;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;

import java.util.Map;

public interface RegistrationRequestDelegate extends IdentityStep.IdentityStepDelegate {

    @NonNull
    public Map<String, String> getHeaders();

    @NonNull
    public String getUsername();

    @NonNull
    public String getDeviceId();

}
