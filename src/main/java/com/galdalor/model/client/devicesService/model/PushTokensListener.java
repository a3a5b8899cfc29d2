/*
 * Callback for a push-token registration: the status code on success, the full Response on
 * failure.
 */
package com.galdalor.model.client.devicesService.model;

import com.galdalor.android.utils.net.response.Response;

public interface PushTokensListener {

    void onSuccess(int responseCode);

    void onError(Response response);
}
