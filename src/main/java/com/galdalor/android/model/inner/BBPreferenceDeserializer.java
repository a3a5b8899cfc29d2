/*
 * Gson calls deserialize with one JSON object holding "name" and "value" members and gets back a
 * BBPreference built from both. A value that is a number or boolean primitive is logged and
 * rejected with a JsonParseException, because only string values are accepted.
 */
package com.galdalor.android.model.inner;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.inner.items.BBPreference;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * A {@link JsonDeserializer} implementation, responsible of deserializing json objects from the portal model,
 * into their respective {@link BBPreference} pojos.
 */
public final class BBPreferenceDeserializer implements JsonDeserializer<BBPreference> {

    /**
     * Log lines are tagged with JsonDeserializer's simple name, not with this class's name.
     */
    private static final String TAG = JsonDeserializer.class.getSimpleName();

    @Override
    public BBPreference deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        JsonObject jsonObject = (JsonObject) json;
        JsonElement value = jsonObject.get("value");
        // A missing "name" or "value" member makes get return null, so this call or the check
        // below throws NullPointerException.
        String name = jsonObject.get("name").getAsString();

        if(value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() == false) {
            final JsonParseException jsonParseException = new JsonParseException("BBPreference " + name + " has invalid type of the value, but should be string only");
            BBLogger.error(TAG, jsonParseException);
            throw jsonParseException;
        }

        return new BBPreference(name, value.getAsString());
    }
}
