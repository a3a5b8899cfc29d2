/*
 * Carries out one HTTP request forwarded from web code. run reads url, method, hex body, headers
 * and timeout from requestData. If there is no network it publishes an ERR_NETWORK_FAILED error;
 * otherwise it starts a ServerRequestWorker with this object as listener. onRequestDone then
 * publishes two success events to the same callback id: headers and status with keep true, then
 * the body with keep false, which closes the callback. The constructor only stores values; nothing
 * is sent until run is called.
 */
package com.galdalor.android.plugins.network;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.AuthHeadersUtils;
import com.galdalor.android.configurations.inner.ConfigurationCryptoStore;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.Plugin;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final public class XhrRequest implements RequestListener, Runnable{

    private static final String LOG_TAG = "a";
    public static final String CHARSET_NAME = "UTF-8";
    public static final String ERR_NETWORK_FAIILED_MESSAGE = "Please check your network connectivity";
    public static final String ERR_NETWORK_FAILED = "ERR_NETWORK_FAILED";
    private String requestUrl;
    private RequestMethods requestMethod;
    /**
     * Null when the request has no body or its hex could not be parsed.
     */
    private byte[] bodyBytes;
    private Map requestData;
    private Context context;
    private String callbackId;
    private Plugin plugin;

    /**
     * Creates a JSON error object in a format expected by the javascript code (with "name" and "message")
     */
    @NonNull
    private static JSONObject createErrorJson(String name, String message) {
        JSONObject jsonErrorObject = new JSONObject();
        try {
            jsonErrorObject.put("name", name);
            // A null message is left out, so the page sees only name.
            if (message != null) {
                jsonErrorObject.put("message", message);
            }
        } catch (JSONException e) {
            BBLogger.error(LOG_TAG, e.getLocalizedMessage());
        }
        return jsonErrorObject;
    }

    @NonNull
    private JSONObject headersReceivedJson(Response response) {
        JSONObject finalObject = new JSONObject();
        try {
            Map<String, String> headerMap = flattenHeaders(response.getHeaders());

            finalObject.put("headers", new JSONObject(headerMap));
            finalObject.put("readyState", "HEADERS_RECEIVED");
            finalObject.put("redirected", false);
            // This is the requested URL, not one reached through a redirect.
            finalObject.put("responseURL", requestUrl);
            finalObject.put("status", response.getResponseCode());
            finalObject.put("statusText", response.getStatusText());
        } catch (JSONException e) {
            BBLogger.error(LOG_TAG, e.getLocalizedMessage());
        }
        return finalObject;
    }

    @NonNull
    private JSONObject completeJson(Response response) {
        JSONObject finalObject = new JSONObject();
        try {
            finalObject.put("readyState", "COMPLETE");
            // encodeBody gives null for an empty body, and JSONObject.put with a null value leaves
            // "body" out.
            finalObject.put("body", encodeBody(response.getStringResponse()));
        } catch (JSONException e) {
            BBLogger.error(LOG_TAG, e.getLocalizedMessage());
        }
        return finalObject;
    }

    private static Map<String, String> flattenHeaders(Map<String, List<String>> sHeaders) {
        Map<String, String> headerMap = new HashMap<>();
        for (Map.Entry<String, List<String>> entry: sHeaders.entrySet()) {
            // Entries without a header name are skipped.
            if (entry.getKey() != null) {
                String vValue = AuthHeadersUtils.flatHeaderList(entry.getValue());
                // Any header whose joined value contains HttpOnly, such as an HttpOnly cookie, is
                // kept from the page.
                if (!vValue.contains("HttpOnly")) {
                    headerMap.put(entry.getKey(), vValue);
                }
            }
        }
        return headerMap;
    }

    private static String encodeBody(String body) {
        if (body == null || body.isEmpty()) return null;

        String encodedBody = null;
        try {
            body = URLEncoder.encode(body, "UTF-8");
            // URLEncoder turns spaces into "+". For example, "a b" becomes "a+b" and then "a%20b",
            // and this result is then Base64 encoded.
            body = body.replace("+", "%20");
            encodedBody = Base64.encodeToString(body.getBytes(), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            // DO NOTHING - should never happen as UTF-8 is supported
        }

        return encodedBody;
    }

    /**
     * Convert a hex String to a byte[]
     */
    @Nullable
    private byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) return null;

        byte[] bytes = null;
        try {
            // An odd length gets a leading zero. For example, "abc" becomes "0abc", which gives
            // the bytes 0x0a and 0xbc.
            if (hexString.length() % 2 != 0) {
                hexString = "0" + hexString;
            }
            int size = hexString.length() / 2;
            bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                // Each pair of hex digits is parsed as a number in base 16 and cast to a byte. For
                // example, "ff" gives 255, which is stored as -1.
                bytes[i] = (byte) Integer.parseInt(hexString.substring(i << 1, (i << 1) + 2), 16);
            }
        } catch (Exception e) {
            BBLogger.error(LOG_TAG, "Failed to decode request body. " + e.getMessage());
            // A single bad digit drops the whole body, so the request is sent without one.
            return null;
        }

        return bytes;
    }

    public XhrRequest(Context context, String callbackId, Map requestData, Plugin plugin) {
        this.context = context;
        this.callbackId = callbackId;
        this.requestData = requestData;
        this.plugin = plugin;
}

    @Override
    public void onRequestDone(@NonNull Object result) {
        Response response = (Response) result;

        JSONObject jsonOnSuccess = headersReceivedJson(response);
        // keep true leaves callbackId in the plugin's calledIdMap, so the second publish still
        // finds the method name.
        plugin.onSuccess(context, jsonOnSuccess, callbackId, true);

        jsonOnSuccess = completeJson(response);
        // keep false ends the call and removes the id.
        plugin.onSuccess(context, jsonOnSuccess, callbackId, false);
    }

    @Override
    public void run() {
        //Check the request data
        this.bodyBytes = hexToBytes((String) requestData.get("body"));
        this.requestUrl = (String) requestData.get("url");
        String sMethodName = (String) requestData.get("method");
        // The method name is upper-cased, so "get" and "GET" give the same request method.
        this.requestMethod = RequestMethods.getRequestMethod(sMethodName.toUpperCase());

        if(!ConfigurationCryptoStore.isNetworkAvailable(this.context)) {
            JSONObject errorObject = createErrorJson(ERR_NETWORK_FAILED, ERR_NETWORK_FAIILED_MESSAGE);
            this.plugin.onError(context, errorObject, callbackId);
            return;
        }

        //generic network request handing, create the connection and send the request
        NetworkConnectorBuilder builder = new NetworkConnectorBuilder(this.requestUrl);
        builder.addRequestMethod(this.requestMethod);
        builder.followRedirects();
        if(this.bodyBytes != null) builder.addBodyAsByteArray(this.bodyBytes);
        builder.addHeaders((Map<String, String>) this.requestData.get("headers"));

        Object timeout = this.requestData.get("timeout");
        // Gson reads JSON numbers in a raw Map as Double, so the value is unboxed to double before
        // being cut to int. For example, 2500.0 gives 2500. A missing timeout is passed as 0.
        builder.setTimeout(timeout == null ? 0 : (int) (double) timeout);

        // The worker reports back through onRequestDone, so run returns without waiting for the
        // response.
        new ServerRequestWorker(builder.buildConnection(), this).start();

    }

}
