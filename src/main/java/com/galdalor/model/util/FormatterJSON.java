/*
 * Serializes one object to JSON with a Gson that leaves HTML characters such as < and > unescaped,
 * giving either the raw string or an org.json JSONObject.
 */
package com.galdalor.model.util;

import com.galdalor.android.core.utils.BBLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormatterJSON {
    public static final String TAG = FormatterJSON.class.getSimpleName();

    private Gson gson;
    private Object item;

    public FormatterJSON(Object item) {
        this.gson = new GsonBuilder().disableHtmlEscaping().create();
        this.item = item;
    }

    public JSONObject formatterJSONObject() {
        try {
            return new JSONObject(formatterJSONString());
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
            // Null is returned when the output is not an object, e.g. an array or "null".
            return null;
        }
    }

    public String formatterJSONString() {
        return gson.toJson(item);
    }
}
