package com.galdalor.android.clients.auth.oauth2;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * The kind of OAuth2 token a client holds.
 */
@DoNotObfuscate
public enum OAuth2TokenType {
    ACCESS_TOKEN, REFRESH_TOKEN, NONE
}
