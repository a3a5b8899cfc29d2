/*
 * Holds the token endpoint and client id of the OAuth2 section. Both have no default and stay null
 * when absent.
 */
package com.galdalor.android.configurations;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * "experienceConfiguration.oAuth2Config" section of config.json.
 */
@DoNotObfuscate
public class BBOAuth2Configuration {

    private String tokenEndpoint;

    private String clientId;

    public String getTokenEndpoint() {
        return tokenEndpoint;
    }

    public void setTokenEndpoint(String tokenEndpoint) {
        this.tokenEndpoint = tokenEndpoint;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
