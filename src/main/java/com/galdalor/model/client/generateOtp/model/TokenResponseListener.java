/*
 * Callback pair for generateToken: a parsed TokenResponse on success, the raw Response on failure.
 */
package com.galdalor.model.client.generateOtp.model;

import com.galdalor.android.utils.net.response.Response;

public interface TokenResponseListener {
    void onSuccess(TokenResponse tokenResponse);
    void onError(Response response);
}
