/*
 * Turns a deep-link URI into a pub-sub event scoped to the current model's experience id. It
 * checks, in order, that a model is loaded and that the URI has a host. Links whose scheme starts
 * with "http" are published under the full URI with no payload; other links use the host as the
 * event name and the query parameters as a JSON payload.
 */
package com.galdalor.android.modules.inner;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeepLinkHandler {

    private static final String LOG_TAG = "b";

    public final void handleDeepLink(@NonNull Uri deepLinkUri) {
        Backbase backbase = Backbase.getInstance();
        if (backbase == null || backbase.getCurrentModel() == null) {
            BBLogger.error(LOG_TAG, "No model is loaded");
        } else if (TextUtils.isEmpty(deepLinkUri.getHost())) {
            BBLogger.error(LOG_TAG, "No host in deep link");
        } else if (deepLinkUri.getScheme() != null && deepLinkUri.getScheme().startsWith("http")) {
            backbase.publishEvent(deepLinkUri.toString(), backbase.getCurrentModel().getExperience().getId(), null);
        } else {
            String eventHost = deepLinkUri.getHost();
            Map<String, String> map = new HashMap<>();
            for (String key : deepLinkUri.getQueryParameterNames()) {
                map.put(key, deepLinkUri.getQueryParameter(key));
            }
            try {
                backbase.publishEvent(eventHost, backbase.getCurrentModel().getExperience().getId(), new JSONObject(new GsonBuilder().create().toJson(map)));
            } catch (JSONException e) {
                BBLogger.error(LOG_TAG, e);
            }
        }
    }
}
