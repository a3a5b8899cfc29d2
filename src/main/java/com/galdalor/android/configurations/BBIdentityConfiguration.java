/*
 * Holds the identity server settings: base URL, realm, client id and application key. None has a
 * default, so each getter returns null when the section leaves out that key.
 */
package com.galdalor.android.configurations;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * "experienceConfiguration.identityConfig" section of config.json: the identity (Keycloak) server.
 */
@DoNotObfuscate
public class BBIdentityConfiguration {

    private String baseURL;

    private String realm;

    private String clientId;

    private String applicationKey;

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getApplicationKey() {
        return applicationKey;
    }

    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }
}
