package com.galdalor.android.flow.utils;

import android.text.TextUtils;

import com.galdalor.android.flow.ActionError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * String Utility class.
 */
public final class StringUtils {

    /**
     * Private constructor.
     */
    private StringUtils() {
        // Throws even when the constructor is reached through reflection.
        throw new UnsupportedOperationException("Util class should not be instantiated.");
    }

    /**
     * Merges all the ActionErrors' messages into a single String.
     *
     * @param actionErrors List of ActionError objects, with error messages.
     * @return Single String containing all the error messages.
     */
    public static String getActionErrors(List<ActionError> actionErrors) {
        // actionErrors must not be null. An empty list yields "".
        return mergeStrings(zipErrorMessages(actionErrors));
    }

    /**
     * Merges a list of strings into a single string, separated by a comma.
     *
     * @param list list of string which needs to be merged.
     * @return The merged string with ', ' separation.
     */
    public static String mergeStrings(List<String> list) {
        // Each element is written with toString, so a null entry appears as "null". ["a", "b"]
        // gives "a, b".
        return TextUtils.join(", ", list);
    }

    /**
     * Helper method to erase the need of constructing a JsonParser object.
     * @param json Json String to be parsed into a JsonObject.
     * @return JsonObject or null
     */
    public static JsonObject parseJsonStringToObject(String json) {
        // json must not be null. Only the empty string returns null; malformed JSON throws from
        // the parser.
        if (json.isEmpty()) {
            return null;
        }
        // Valid JSON that is not an object, such as an array, makes getAsJsonObject throw
        // IllegalStateException.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * Extracts all the messages from a list of action errors and returns a list of the String messages.
     * @param actionErrors List of {@link ActionError}
     * @return String list of error messages from each action error.
     */
    public static List<String> zipErrorMessages(List<ActionError> actionErrors) {
        // Messages keep the order of the input list, and null messages are kept as null entries.
        ArrayList<String> zip = new ArrayList<>();
        for (ActionError actionError: actionErrors) {
            zip.add(actionError.getMessage());
        }
        return zip;
    }

}
