/*
 * Turns a JSON array of blacklist entries into a list of BlackedAppItem using Gson.
 */
package com.galdalor.model.remoteconfig;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class DefaultBlackListAppItemsParser {

    @NonNull
    public static List<BlackedAppItem> parse(String blackedAppItemsString) {
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the List<BlackedAppItem> element type, so Gson
        // builds BlackedAppItem objects rather than generic maps.
        Type type = new TypeToken<List<BlackedAppItem>>() {
        }.getType();
        List<BlackedAppItem> applicationElementList =
                gson.fromJson(blackedAppItemsString, type);

        return applicationElementList;
    }


}
