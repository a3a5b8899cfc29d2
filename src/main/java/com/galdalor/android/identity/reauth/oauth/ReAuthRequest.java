/*
 * Builds an OAuth authorization request for a re-auth challenge from the challenge, the device id
 * and the discovered server configuration. The client id and application key come from the global
 * identity settings. performReAuth sends that request's URI as a plain GET on a background worker,
 * and the outcome reaches the ReAuthCallback through a ReAuthResponseListener. The request is
 * built once in the constructor, so later changes to global settings do not affect an existing
 * instance.
 */
package com.galdalor.android.identity.reauth.oauth;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.identity.reauth.challenge.dto.BBReAuthChallenge;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.Map;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class ReAuthRequest {
    /**
     * Used as the redirect URI of every request built here.
     */
    private final Uri redirectUri = Uri.parse("imsdk://oauthredirect");
    @NonNull
    private BBReAuthChallenge authChallenge;
    @NonNull
    private AuthorizationServiceConfiguration authDiscoveryConfig;
    @NonNull
    private AuthorizationRequest authRequest;
    @NonNull
    private String clientId;
    @NonNull
    private Map<String, String> customParams;
    @NonNull
    private String deviceId;
    @NonNull
    private String realmKey;

    public interface ReAuthCallback {
        void onReAuthFailed(@NonNull Response response);

        void onReAuthSuccess(@NonNull Response response);
    }

    public ReAuthRequest(@NonNull BBReAuthChallenge challenge, @NonNull String deviceId, @NonNull AuthorizationServiceConfiguration authorizationServiceConfiguration) {
        this.authChallenge = challenge;
        this.deviceId = deviceId;
        this.authDiscoveryConfig = authorizationServiceConfiguration;
        BBIdentityConfiguration identityConfig = Backbase.getInstance().getConfiguration().getExperienceConfiguration().getIdentityConfig();
        this.clientId = identityConfig.getClientId();
        this.realmKey = identityConfig.getApplicationKey();
        HashMap<String, String> hashMap = new HashMap<>();
        this.customParams = hashMap;
        hashMap.put("device_id", this.deviceId);
        this.customParams.put("acr_values", this.authChallenge.getAcrValues());
        this.customParams.put("application_key", this.realmKey);
        // Response type is "code". Prompt "login" asks the server to prompt for login again, per
        // OpenID Connect. Scopes are "openid" plus the challenge's own scope.
        this.authRequest = new AuthorizationRequest.Builder(this.authDiscoveryConfig, this.clientId, "code", this.redirectUri).setAdditionalParameters(this.customParams).setPrompt("login").setScopes(new String[]{"openid", this.authChallenge.getScope()}).build();
    }

    @NonNull
    public final AuthorizationRequest getAuthorizationRequest() {
        return this.authRequest;
    }

    public final void performReAuth(@NonNull ReAuthCallback reAuthCallback) {
        // The whole request travels in the URI query and is sent directly with GET, not through a
        // browser; the result arrives asynchronously on the listener.
        Uri requestUri = this.authRequest.toUri();
        NetworkConnector buildConnection = new NetworkConnectorBuilder(requestUri.toString()).addRequestMethod(RequestMethods.GET).buildConnection();
        new ServerRequestWorker(buildConnection, new ReAuthResponseListener(reAuthCallback)).start();
    }
}
