/*
 * Callback contract for selecting a user context, reporting a response code or an error response.
 */
package com.galdalor.model.client.accessgroup.domain;

import com.galdalor.android.utils.net.response.Response;

public interface SelectUserContextListener {

    void onSuccess(int responseCode);

    void onError(Response response);
}
