/*
 * Turns JSON text into the recipe response types with Gson, one method per type.
 */
package com.galdalor.model.client.recipes.model;

import com.google.gson.Gson;
import androidx.annotation.NonNull;


public final class DefaultRecipesParser implements RecipesParser {

    @NonNull
    @Override
    public Recipes parse(String json) {
        // A default Gson ignores @Expose, so every field named by @SerializedName is read. Fields
        // missing from the JSON keep their defaults.
        return new Gson().fromJson(json, Recipes.class);
    }

    @Override
    public RecipePostResp parseCreatePostResp(String json) {
        return new Gson().fromJson(json, RecipePostResp.class);
    }

    @Override
    public RecipeDeleteResp parseDeleteResp(String json) {
        return new Gson().fromJson(json, RecipeDeleteResp.class);
    }
}
