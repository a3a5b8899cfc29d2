package com.galdalor.android.clients.auth.oauth2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.Map;

/**
 * An {@link AuthClient} that holds OAuth2 tokens: it refreshes the access token and invalidates
 * the stored tokens.
 */
@DoNotObfuscate
public interface OAuth2AuthClient extends AuthClient {

    /** Which token is stored: the access token, only the refresh token, or none. */
    @NonNull
    OAuth2TokenType isTokenStored();

    void refreshAccessToken(@NonNull OAuth2AuthClientListener listener, @Nullable Map<String, String> endPointHeaders,
            @Nullable String defaultScopes);

    void invalidateTokens(@NonNull OAuth2AuthClientListener listener);
}
