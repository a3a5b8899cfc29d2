/*
 * Callbacks through which an OAuth2 client reports a refresh result, as headers on success or the
 * failed Response otherwise, or that its tokens were invalidated.
 */
package com.galdalor.android.clients.auth.oauth2;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of an OAuth2 token refresh or invalidation.
 */
@DoNotObfuscate
public interface OAuth2AuthClientListener {

    void oAuth2AuthClientAccessTokenRefreshed(@NonNull Map<String, List<String>> headers);

    void oAuth2AuthClientAccessTokenRefreshFailed(@NonNull Response response);

    /**
     * Takes no argument, so nothing about the invalidation result reaches the listener.
     */
    void oAuth2AuthClientTokenInvalidated();
}
