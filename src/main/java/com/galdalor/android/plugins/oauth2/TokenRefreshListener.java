/*
 * Bridges one OAuth2 token refresh back to the JavaScript caller. OAuth2Web.handleMessage creates
 * an instance per request, holding the plugin and its callback ID, and the auth client then calls
 * one of its result methods.
 */
package com.galdalor.android.plugins.oauth2;

import androidx.annotation.NonNull;

import com.galdalor.android.clients.auth.oauth2.OAuth2AuthClientListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRefreshListener implements OAuth2AuthClientListener {

    private OAuth2Web plugin;
    private String callbackId;

    public TokenRefreshListener(OAuth2Web plugin, @NonNull String callbackId) {
        this.plugin = plugin;
        this.callbackId = callbackId;
    }

    @Override
    public void oAuth2AuthClientTokenInvalidated() {

    }

    @Override
    public void oAuth2AuthClientAccessTokenRefreshed(@NonNull Map<String, List<String>> responseHeaders) {
        // Each header maps to a JSON array, so Authorization: [Bearer abc] becomes
        // {"Authorization":["Bearer abc"]}.
        plugin.onSuccess(plugin.context, OAuth2Web.tokensToJson(plugin, responseHeaders), callbackId);
    }

    @Override
    public void oAuth2AuthClientAccessTokenRefreshFailed(@NonNull Response response) {
        try {
            // Gson serialises the response object's fields; if reparsing them fails, the error is
            // only logged and the JavaScript callback never fires.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(response));
            plugin.onError(plugin.context, jsonObject, callbackId);
        } catch (JSONException e) {
            BBLogger.error(OAuth2Web.getLogTag(), e.getMessage());
        }
    }
}
