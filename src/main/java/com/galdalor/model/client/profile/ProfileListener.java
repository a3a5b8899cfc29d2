/*
 * Callback for a profile request, given either the parsed Profile or the failed Response.
 */
package com.galdalor.model.client.profile;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.profile.domain.Profile;

public interface ProfileListener {

    void onSuccess(Profile response);

    void onError(Response response);
}
