package com.galdalor.android.plugins.oauth2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.oauth2.BBOAuth2AuthClient;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.CallbackId;
import com.galdalor.android.plugins.Plugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposes OAuth2 management capabilities through a JavaScript API.This class is export facade of {@code BBOAuth2AuthClient}:
 *
 * <ul>
 *     <li>Get current access token: {@link BBOAuth2AuthClient#getAuthTokens()}
 *     <li>Request new access token: {@link BBOAuth2AuthClient#refreshAccessToken}
 * </ul>
 */
@DoNotObfuscate
public class OAuth2Web extends Plugin implements Handler.Callback {

    /**
     * Tag used for errors logged by this plugin, and by TokenRefreshListener through getLogTag.
     */
    private static final String LOGTAG = OAuth2Web.class.getSimpleName();

    /**
     * Set only in initialize; every onSuccess and onError call passes it, so calls made before
     * initialize pass null.
     */
    protected Context context;

    public static String getLogTag() {
        return LOGTAG;
    }

    /**
     * Converts refresh response headers for the JS callback, with each header name keyed to its
     * list of values.
     */
    public static JSONObject tokensToJson(OAuth2Web oAuth2Web, Map<String, List<String>> tokens) {
        return mapToJson(tokens);
    }

    @NonNull
    private static JSONObject mapToJson(Map<String, List<String>> map) {
        JSONObject jsonObject = new JSONObject();
        // An entry whose put throws is logged and skipped; the remaining headers are still added.
        for (Map.Entry<String, List<String>> headerEntry : map.entrySet()) {
            try {
                jsonObject.put(headerEntry.getKey(), new JSONArray(headerEntry.getValue()));
            } catch (JSONException e) {
                BBLogger.error(LOGTAG, e);
            }
        }
        return jsonObject;
    }

    /**
     * Returns value of access token that is currently stored.
     *
     * @param callbackId Internal ID for associating the callback on the JS side.
     */
    @JavascriptInterface
    public void getAccessToken(@CallbackId String callbackId) {

        Backbase backbase = Backbase.getInstance();
        // The cast requires the configured auth client to be a BBOAuth2AuthClient, otherwise
        // ClassCastException.
        BBOAuth2AuthClient oauth2AuthClient = (BBOAuth2AuthClient) backbase.getAuthClient();

        // Only the "Authorization" entry is reported; if it is absent, the JS side gets an error
        // instead of an empty value.
        if (!oauth2AuthClient.getAuthTokens().containsKey("Authorization")) {
            onError(context, "Token is not stored", callbackId);
        } else {
            onSuccess(context, oauth2AuthClient.getAuthTokens().get("Authorization"), callbackId);
        }
    }

    /**
     *
     * Requests new access token.
     *
     * @param callbackId Internal ID for associating the callback on the JS side.
     * @param headers Headers to send with the refresh request.
     * @param scope Requested scope for the new access token.
     */
    @JavascriptInterface
    public void refreshAccessToken(@CallbackId String callbackId, HashMap<String, String> headers, String scope) {

        // new Handler(this) binds to the calling thread's Looper and throws if that thread has
        // none; the refresh itself starts in handleMessage.
        Handler handler = new Handler(this);
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("callbackId", callbackId);
        bundle.putString("scope", scope);
        // Headers travel in the Bundle as a Serializable, which HashMap is; handleMessage reads
        // them back under the same key.
        bundle.putSerializable("headers", headers);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Keys read here must match those written in refreshAccessToken. Returning false leaves the
     * message to the Handler's own handleMessage as well.
     */
    @Override
    public boolean handleMessage(Message message) {
        Backbase backbase = Backbase.getInstance();
        BBOAuth2AuthClient oauth2AuthClient = (BBOAuth2AuthClient) backbase.getAuthClient();
        Bundle bundle = message.getData();
        String callbackId = bundle.getString("callbackId");
        String scope = bundle.getString("scope");
        @SuppressWarnings("unchecked") Map<String, String> headers = (Map<String, String>) bundle
                .getSerializable("headers");
        // The listener carries callbackId so the asynchronous result reaches the right JS
        // callback.
        oauth2AuthClient.refreshAccessToken(new TokenRefreshListener(this, callbackId), headers, scope);
        return false;
    }

    @Override
    @DoNotObfuscate
    public void initialize(Context context, Map<String, Object> params) {
        this.context = context;
    }
}
