/*
 * Receives the raw Response of a passive-process request, on failure or on success.
 */
package com.galdalor.model.client.passiveprocess;

import com.galdalor.android.utils.net.response.Response;

public interface PassiveProcessListener {

  void onError(Response response);

  void onSuccess(final Response response);
}
