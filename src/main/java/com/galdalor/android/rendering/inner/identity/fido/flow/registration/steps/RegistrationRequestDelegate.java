package com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

import java.util.Map;

/**
 * Delegate for {@link RegistrationRequestStep}.
 * Should supply the following fields:
 * <ul>
 * <li>username -> String</li>
 * <li>deviceId -> String</li>
 * <li>extra headers -> Map&lt;String, String&gt;
 * </li>
 * </ul>
 */
@Deprecated
public interface RegistrationRequestDelegate extends IdentityStep.IdentityStepDelegate {

    /**
     * Retrieve the Headers for the fido request.
     * @return {@link Map} input of name to header value.
     */
    @NonNull
    Map<String, String> getHeaders();

    /**
     * Retrieve the username to register.
     * @return String
     */
    @NonNull
    String getUsername();

    /**
     * Retrieve the deviceId for the current device.
     * @return String
     */
    @NonNull
    String getDeviceId();
}
