package com.galdalor.model.client.recipes.model;

import androidx.annotation.NonNull;

import okio.JvmSystemFileSystem$$ExternalSyntheticOutline0;

/**
 * Turns response bodies into recipe models. Every method hands the JSON and the target class to
 * the same helper and casts the result.
 */
public final class DefaultRecipesParser implements RecipesParser {

    @NonNull
    @Override
    public Recipes parse(String json) {
        // The @NonNull here is only an annotation; nothing in this method checks the helper's
        // result.
        return (Recipes) JvmSystemFileSystem$$ExternalSyntheticOutline0.m(json, Recipes.class);
    }

    @Override
    public RecipePostResp parseCreatePostResp(String json) {
        return (RecipePostResp) JvmSystemFileSystem$$ExternalSyntheticOutline0.m(json, RecipePostResp.class);
    }

    @Override
    public RecipeDeleteResp parseDeleteResp(String json) {
        return (RecipeDeleteResp) JvmSystemFileSystem$$ExternalSyntheticOutline0.m(json, RecipeDeleteResp.class);
    }
}
