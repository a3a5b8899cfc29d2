/*
 * Prepares the replay of the handler's original request. The request object itself is reused, and
 * its form-encoded body is rewritten to drop the device-binding and nonce parameters and to put in
 * the new password.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.utils.net.request.Request;

import java.util.ArrayList;
import java.util.Iterator;

public final class BBUpdatePasswordChallengeHandler$ReplayStepDelegateImpl implements RequestStepDelegate {
    private BBUpdatePasswordChallengeHandler handler;

    public BBUpdatePasswordChallengeHandler$ReplayStepDelegateImpl(BBUpdatePasswordChallengeHandler handler) {
        this.handler = handler;
    }

    @Override
    @NonNull
    public final Request buildRequest() {
        return this.handler.originalRequest;
    }

    @Override
    @NonNull
    public final String transformBody(@NonNull String originalBody) {
        // Example: device_key=k&nonce=n&username=u&password=old becomes username=u&password=
        // followed by the encoded new password. An empty body splits into one empty item and comes
        // back empty.
        String[] receivedParameters = originalBody.split("&");
        // drop the device binding parameters
        ArrayList transformedParameters = new ArrayList();
        String[] parameters = receivedParameters;
        int parameterCount = parameters.length;
        int index = 0;
        while (index < parameterCount) {
            String p = parameters[index];
            // Matching is by prefix, so any parameter whose text starts with one of these words is
            // dropped. The two longer names are already matched by device_key and
            // device_signature.
            if (!p.startsWith("device_key") && !p.startsWith("device_key_algorithm") && !p.startsWith("device_signature") && !p.startsWith("device_signature_algorithm") && !p.startsWith("nonce")) {
                transformedParameters.add(p);
            }
            ++index;
        }
        // join the remaining parameters, putting in the new password
        StringBuilder cleanBody = new StringBuilder();
        Iterator iterator = transformedParameters.iterator();
        while (iterator.hasNext()) {
            String p;
            p = (String)iterator.next();
            // This is also a prefix match. Every parameter starting with password is replaced by a
            // single password pair. The new value is URI-encoded so characters such as & or = in
            // it cannot split the body.
            if (p.startsWith("password")) {
                p = String.format("%s=%s", "password", Uri.encode(BBUpdatePasswordChallengeHandler.getNewPassword(this.handler)));
            }
            // The separator is written only between kept parameters, so the result has no leading
            // or trailing &.
            if (cleanBody.length() > 0) {
                cleanBody.append("&");
            }
            cleanBody.append(p);
        }
        return cleanBody.toString();
    }
}
