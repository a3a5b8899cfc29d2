/*
 * Gives the replay step the request the handler stored when it accepted the challenge. Before that
 * request is sent again, its form body is rewritten so device-binding and nonce pairs are left
 * out.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.utils.net.request.Request;

import java.util.ArrayList;

public final class BBTermsAndConditionsChallengeHandler$ReplayStepDelegateImpl implements RequestStepDelegate {
    private BBTermsAndConditionsChallengeHandler handler;

    public BBTermsAndConditionsChallengeHandler$ReplayStepDelegateImpl(BBTermsAndConditionsChallengeHandler handler) {
        this.handler = handler;
    }

    @NonNull
    @Override
    public final Request buildRequest() {
        return handler.originalRequest;
    }

    // Drops the device binding parameters from the body before the original request is replayed.
    @NonNull
    @Override
    public final String transformBody(@NonNull String body) {
        String[] replayedBodyParams = body.split("&");
        ArrayList<String> editedBodyParams = new ArrayList<String>();

        for (String param : replayedBodyParams) {
            // Matching is by prefix on the whole name=value pair, so
            // "scope=x&device_key=k&nonce=n" becomes "scope=x"; kept pairs stay in their order.
            if (!(param.startsWith("device_key") || param.startsWith("device_key_algorithm") || param.startsWith("device_signature") || param.startsWith("device_signature_algorithm") || param.startsWith("nonce"))) {
                editedBodyParams.add(param);
            }
        }
        StringBuilder replayedBody = new StringBuilder();
        for (String param : editedBodyParams) {
            // The separator goes only between kept pairs, so the result has no leading or trailing
            // &, and an empty body, or one where every pair is dropped, gives "".
            if (replayedBody.length() > 0) {
                replayedBody.append("&");
            }
            replayedBody.append(param);
        }
        return replayedBody.toString();
    }
}
