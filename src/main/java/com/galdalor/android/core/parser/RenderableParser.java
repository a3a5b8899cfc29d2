/*
 * Parses an application descriptor JSON string into either a lean model or a full model, depending
 * on its "version" field. Both paths use Gson with a BBPreference deserializer and
 * ClassReplacingAdapterFactory entries that map the Page and Child types to the matching lean or
 * full subtype. The full-model path also logs a deprecation warning. Parse failures produce an app
 * marked invalid that carries the exception message instead of propagating the exception.
 */
package com.galdalor.android.core.parser;

import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.BBPreferenceDeserializer;
import com.galdalor.android.model.inner.items.App;
import com.galdalor.android.model.inner.items.BBApp;
import com.galdalor.android.model.inner.items.BBChild;
import com.galdalor.android.model.inner.items.BBPage;
import com.galdalor.android.model.inner.items.BBPreference;
import com.galdalor.android.model.inner.items.Child;
import com.galdalor.android.model.inner.items.Page;
import com.galdalor.android.model.inner.leanitems.LeanApp;
import com.galdalor.android.model.inner.leanitems.LeanChild;
import com.galdalor.android.model.inner.leanitems.LeanPage;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Used to parse the application descriptor from JSON.
 */
public final class RenderableParser {

    /**
     * Log tag passed to every BBLogger call in this class.
     */
    private static final String TAG = "a";

    private RenderableParser() {
    }

    /**
     * Transforms a JSON string into a {@link Renderable} object.
     * Version "3.4" descriptors are parsed into a lean model, others into the full model.
     * On a parse error an invalid app holding the error message is returned.
     *
     * @param sJSON the JSON input string.
     * @return an {@link Renderable} object.
     */
    public static Renderable parse2(String sJSON) {
        // Starts as a LeanApp so a failure before the full model is assigned still leaves an
        // object on which to record the error.
        App app = new LeanApp();
        try {
            final JsonElement jsonElement;
            // Malformed JSON raises a JsonParseException subtype, and a top-level value that is
            // not an object raises IllegalStateException from getAsJsonObject; both are caught
            // below.
            JsonObject jsonObject = new JsonParser().parse(sJSON).getAsJsonObject();

            // The lean model is chosen only when "version" is present, non-null and reads as
            // exactly "3.4"; for example "3.4.1" or a missing version falls through to the full
            // model.
            if (jsonObject != null && (jsonElement = jsonObject.get("version")) != null && !(jsonElement instanceof
                    JsonNull) && "3.4".equals(jsonElement.getAsString())) {
                // Fields declared as Page or Child are deserialized as LeanPage and LeanChild
                // here.
                LeanApp lightApp = new GsonBuilder()
                        .registerTypeAdapter(BBPreference.class, new BBPreferenceDeserializer())
                        .registerTypeAdapterFactory(ClassReplacingAdapterFactory.of(Page.class,
                                LeanPage.class))
                        .registerTypeAdapterFactory(ClassReplacingAdapterFactory.of(Child.class,
                                LeanChild.class))
                        .create()
                        .fromJson(jsonObject, LeanApp.class);
                lightApp.setValid(true);
                return lightApp;
            }
            // Same setup as the lean path, but Page and Child become BBPage and BBChild.
            BBApp fatApp = new GsonBuilder()
                    .registerTypeAdapter(BBPreference.class, new BBPreferenceDeserializer())
                    .registerTypeAdapterFactory(ClassReplacingAdapterFactory.of(Page.class,
                            BBPage.class))
                    .registerTypeAdapterFactory(ClassReplacingAdapterFactory.of(Child.class,
                            BBChild.class))
                    .create()
                    .fromJson(jsonObject, BBApp.class);
            fatApp.setValid(true);
            app = fatApp;

            // deprecation warning
            boolean isCxs5 = BBConfigurationManager.getConfiguration().getExperienceConfiguration().getVersion().startsWith("5");
            // For example a configured version "5.2" logs "Update your Mobile Services to version
            // 3.1.0 or higher", while "6.0" logs CXS with 6.0.12.
            BBLogger.warning(TAG, String.format("You are using a deprecated model version. Update your %s to version %s or higher",
                    (isCxs5 ? "Mobile Services" : "CXS"),
                    (isCxs5 ? "3.1.0" : "6.0.12")));
            return fatApp;
        } catch (JsonParseException | IllegalStateException ex) {
            // Only parse-related exceptions reach this block; the app is returned invalid with the
            // message, and the exception is logged.
            app.setErrorMessage(ex.getMessage());
            app.setValid(false);
            BBLogger.error(TAG, ex);
        }

        return (Renderable) app;
    }
}
