/*
 * Default parser that reads a JSON array into CategoryAddition objects, using a new Gson instance
 * on each call.
 */
package com.galdalor.model.client.categories;

import androidx.annotation.NonNull;

import com.galdalor.model.client.categories.model.CategoryAddition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultCategoriesAdditionalParser implements CategoriesAdditionParser {

    public DefaultCategoriesAdditionalParser() {
    }

    @Override
    @NonNull
    public List<CategoryAddition> parse(String response) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds CategoryAddition items rather than generic maps.
        return new Gson().fromJson(response, new TypeToken<List<CategoryAddition>>(){}.getType());
    }

}
