/*
 * Converts JSON text into Recipes, create-reply and delete-reply objects. DefaultRecipesParser
 * implements it with Gson.
 */
package com.galdalor.model.client.recipes.model;

public interface RecipesParser {
    Recipes parse(String json);

    RecipePostResp parseCreatePostResp(String json);

    RecipeDeleteResp parseDeleteResp(String json);
}
