/*
 * Receives the outcome of AuthFailedClient.authFailedForUser: the parsed AuthFailed or the raw
 * error Response.
 */
package com.galdalor.model.client.authfailed;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.authfailed.model.AuthFailed;

public interface AuthFailedListener {

    void onError(Response response);

    void onSuccess(AuthFailed authFailed);
}
