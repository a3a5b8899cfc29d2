package com.galdalor.android.clients.auth.oauth2.identity;

import androidx.annotation.NonNull;

import com.galdalor.android.clients.auth.oauth2.OAuth2AuthClientListener;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * An {@link OAuth2AuthClientListener} that is also told when the identity server refuses to end
 * the session.
 */
@DoNotObfuscate
public interface BBIdentityAuthClientListener extends OAuth2AuthClientListener {

    void oAuth2AuthClientTokenInvalidateFailed(@NonNull Response response);
}
